/*
 * Checks the shops tab list for city 320500 through its sort, service category and district
 * filters. Each pick is followed by waitForRow, so rows are asserted only after the list reloads.
 * pickWheelAlignment is shared by both tests and narrows the list to one service category through
 * a two-level list. A district and service combination that matches no shops must show the empty
 * state.
 */
package com.sysatec.vtsp.shops;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shops tab finds the saved city's shops, filtered, sorted and paged. */
public class FindShopsTest extends ShopTests {

    @Test
    public void shopsOfTheCityAreSortedPagedAndFiltered() {
        HomeMainUiActivity home = shopsTab("320500");
        RecyclerView list = shopList(home);
        // page() gives the screen around the list, which holds the filter headers the tests click.
        final View screen = page(list);
        waitForRow(list, "苏州顺达汽车维修有限公司");
        assertNotNull(rowWith(list, "更换机油"));

        screen.findViewById(R.id.LimitParent).performClick();
        // Sorting by rating must move the expected shop to row 0, which is checked by scrolling
        // the list there.
        pick((ListView) screen.findViewById(R.id.Limitlist), "评分排序");
        waitForRow(list, "苏州吴中通达重卡服务中心");
        assertTrue(shows(scrollTo(list, 0), "苏州吴中通达重卡服务中心"));
        waitForRow(list, "苏州观前汽车养护");

        pickWheelAlignment(screen);
        waitForRow(list, "苏州吴中通达重卡服务中心");
        // With the wheel alignment filter, the first shop drops out of the list and the picked
        // category shows in the header.
        assertNull(rowWith(list, "苏州顺达汽车维修有限公司"));
        assertTrue(shows(screen, "四轮定位"));
    }

    /** Opens the service categories and picks 轮胎服务, then 四轮定位. */
    private static void pickWheelAlignment(final View screen) {
        screen.findViewById(R.id.SerParent).performClick();
        // The category panel opens after the click, so the picks wait until it is visible.
        waitUntil("categories", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.tab_list_parent).getVisibility() == View.VISIBLE;
            }
        });
        pick((ListView) screen.findViewById(R.id.dist_list), "轮胎服务");
        pick((ListView) screen.findViewById(R.id.dist_list2), "四轮定位");
    }

    @Test
    public void districtFilterNarrowsTheListAndNoMatchShowsTheEmptyState() {
        HomeMainUiActivity home = shopsTab("320500");
        RecyclerView list = shopList(home);
        final View screen = page(list);
        waitForRow(list, "苏州顺达汽车维修有限公司");
        screen.findViewById(R.id.CityParent).performClick();
        waitUntil("districts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView districts = (ListView) screen.findViewById(R.id.dist_list);
                // The district list fills only after the click; the wait expects 4 entries for
                // this city.
                return districts.getAdapter() != null && districts.getAdapter().getCount() == 4;
            }
        });
        pick((ListView) screen.findViewById(R.id.dist_list), "虎丘区");
        // The second list holds the sub-areas of the district picked in the first.
        pick((ListView) screen.findViewById(R.id.dist_list2), "狮山");
        waitForRow(list, "苏州狮山轮胎中心");
        assertNotNull(rowWith(list, "苏州虎丘重卡维修站"));
        assertNull(rowWith(list, "苏州枫桥快修店"));
        assertNull(rowWith(list, "苏州顺达汽车维修有限公司"));

        pickWheelAlignment(screen);
        // Adding the wheel alignment filter to this district leaves no shops, so stateParent shows
        // the empty text.
        waitForShown(screen.findViewById(R.id.stateParent), "暂无相关企业列表");
    }
}
