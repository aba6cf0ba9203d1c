/*
 * Robolectric tests of the cargo tab and the keyword search results screen, each run with city
 * code 320500 chosen first. Each test taps views, waits with waitUntil for lists to reach an
 * expected row count, then checks the texts shown. The helpers come from CargoTestBase, where rows
 * counts only the wrapped adapter, so the footer PullableListView adds is never counted.
 */
package com.sysatec.vtsp.cargo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.HomeGoodActivity;
import com.sysatec.vtsp.activity.SearchActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.views.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CargoListTest extends CargoTestBase {

    @Before
    public void inSuzhou() {
        // Runs before every test, so each test opens the cargo tab with this city already chosen.
        chooseCity("320500");
    }

    @Test
    public void cargoTabPagesOffersAndFiltersThemByStartCity() {
        View tab = openCargoTab();
        final PullableListView list = (PullableListView) tab.findViewById(R.id.find_ent_lv);
        // The first page gives 10 rows; scrollToEnd reports a scroll to the last row, then idle,
        // which asks for more and brings the count to 12.
        waitUntil("first page", () -> rows(list) == 10);
        assertTrue(shows(row(list, 0), "热轧钢卷"));
        scrollToEnd(list);
        waitUntil("second page", () -> rows(list) == 12);

        tab.findViewById(R.id.FromCity).performClick();
        // tapWhenShown waits for the column to hold 3 rows before tapping row 1's loc_city_parent,
        // because the column fills asynchronously.
        tapWhenShown((ListView) tab.findViewById(R.id.city_list), 3, 1, R.id.loc_city_parent);
        tapWhenShown((ListView) tab.findViewById(R.id.dist_list), 3, 1, R.id.loc_city_parent);
        waitUntil("offers from Suzhou", () -> rows(list) == 5);
        // The start city label must show the city picked, not the original placeholder.
        assertEquals("苏州市", text(tab, R.id.startCity_tv));
    }

    @Test
    public void searchedKeywordAndFilterPanelNarrowTheOffers() {
        openCargoTab().findViewById(R.id.search).performClick();
        // started asserts that the next started activity is SearchActivity, and open then builds
        // the screen from that intent.
        SearchActivity search = open(SearchActivity.class, started(SearchActivity.class));
        EditText key = (EditText) search.findViewById(R.id.search_et);
        key.setText("钢");
        // The IME search action submits the keyword and starts HomeGoodActivity, which the next
        // line expects.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeGoodActivity goods = open(HomeGoodActivity.class, started(HomeGoodActivity.class));
        final ListView list = (ListView) goods.findViewById(R.id.find_ent_lv);
        waitUntil("steel offers", () -> rows(list) == 2);

        goods.findViewById(R.id.screen).performClick();
        final GridView types = (GridView) goods.findViewById(R.id.CarTypeGV);
        waitUntil("vehicle types", () -> types.getAdapter().getCount() == 3);
        // getView with a null convertView inflates a fresh row for position 0, and clicking its
        // tabTime selects that entry in the adapter.
        types.getAdapter().getView(0, null, types).findViewById(R.id.tabTime).performClick();
        GridView weights = (GridView) goods.findViewById(R.id.CarWeightGV);
        // The wait message on the last line names the combined filter expected from entry 0 and
        // weight entry 6.
        weights.getAdapter().getView(6, null, weights).findViewById(R.id.tabTime).performClick();
        goods.findViewById(R.id.SreenOk).performClick();
        waitUntil("over 40 tons on a semi-trailer", () -> rows(list) == 1 && shows(row(list, 0), "建筑钢筋"));
    }

    @Test
    public void allCitiesOfAProvinceKeepTheProvinceFilter() {
        View tab = openCargoTab();
        final PullableListView list = (PullableListView) tab.findViewById(R.id.find_ent_lv);
        tab.findViewById(R.id.ToCity_parent).performClick();
        tapWhenShown((ListView) tab.findViewById(R.id.to_city_list), 3, 2, R.id.loc_city_parent);
        // District row 0 keeps the whole province, so the label reads 广东省 and not a city.
        tapWhenShown((ListView) tab.findViewById(R.id.to_dist_list), 3, 0, R.id.loc_city_parent);
        waitUntil("offers to Guangdong", () -> rows(list) == 6);
        assertEquals("广东省", text(tab, R.id.ToCity_tv));
    }

    @Test
    public void noMatchingOfferShowsTheEmptyState() {
        final View tab = openCargoTab();
        tab.findViewById(R.id.new_parent).performClick();
        RecyclerView times = (RecyclerView) tab.findViewById(R.id.time_recycler_view);
        // The recycler has not laid out any rows here, so a holder of view type 0 is created and
        // bound to position 1 by hand.
        RecyclerView.ViewHolder today = times.getAdapter().createViewHolder(times, 0);
        times.getAdapter().bindViewHolder(today, 1);
        today.itemView.findViewById(R.id.tabTime).performClick();
        waitUntil("empty state", () -> shows(tab, "数据整理中"));
        assertTrue(tab.findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cargoTabRestoresTheSavedLogin() {
        // The saved ownerId must be present before the tab opens, since the tab restores the login
        // from it.
        SharedPreferencesUtils.setString(RuntimeEnvironment.getApplication(), "ownerId", "1");
        openCargoTab();
        waitUntil("owner restored", () -> GlobalConfig.isLogin);
        assertTrue(GlobalConfig.getOwnerInfo.ownerProfile.isVip);
    }
}
