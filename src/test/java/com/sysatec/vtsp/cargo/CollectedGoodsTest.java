/*
 * Tests the collected-offers page of MyColActivity against the test server: paging, pull refresh,
 * removing selected rows in edit mode, and the empty state. Each test logs in an owner, opens the
 * activity and switches to the page with colBtn2. It then finds the page's view through goodsPage.
 * Removals are confirmed by reading the server store's supplyCollects table.
 */
package com.sysatec.vtsp.cargo;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectedGoodsTest extends CargoTestBase {

    /** The view of MyColActivity's collected-offers page. */
    static View goodsPage(MyColActivity col) {
        // Scans the fragments the activity's manager holds and returns the view of the first
        // CloFrameGoodsNew. It gives null while that page has not been added, so callers must tap
        // colBtn2 first.
        for (android.support.v4.app.Fragment f : col.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sysatec.vtsp.frame.CloFrameGoodsNew) return f.getView();
        }
        return null;
    }

    @Test
    public void collectedOffersPageRefreshAndRemoveTheSelected() {
        loginAs(1);
        // Owner 1 already has two collections, as the later count of nine after removing two
        // shows. With these nine the store holds eleven, so the first page lists 10 rows and
        // scrolling to the end adds the eleventh.
        for (int id : new int[]{2, 5, 6, 7, 8, 9, 10, 11, 12}) {
            server.call("owner/AddShipperSupplyCollect.do", "ownerId", "1", "shipperSupplyId", "" + id);
        }
        MyColActivity col = open(MyColActivity.class);
        col.findViewById(R.id.colBtn2).performClick();
        View goods = goodsPage(col);
        final PullableListView list = (PullableListView) goods.findViewById(R.id.find_ent_lv);
        waitUntil("first page", () -> rows(list) == 10);
        scrollToEnd(list);
        waitUntil("second page", () -> rows(list) == 11);
        ((PullToRefreshLayout) goods.findViewById(R.id.refresh_view)).autoRefresh();
        // A refresh starts again from the first page, so the count falls from 11 back to 10.
        waitUntil("refreshed", () -> rows(list) == 10);

        col.findViewById(R.id.basetop_right).performClick();
        // Edit mode is detected by the row layout gaining a check box.
        waitUntil("edit mode", () -> row(list, 0).findViewById(R.id.item_check) != null);
        tap(list, 0, R.id.item_parent);
        tap(list, 1, R.id.item_parent);
        TextView remove = (TextView) goods.findViewById(R.id.sure_btn);
        // The remove button counts the selected rows, so two taps show (2).
        assertEquals("删除  (2)", remove.getText().toString());
        remove.performClick();
        tapInDialog("确定");
        waitUntil("two removed", () -> server.store().where("supplyCollects", "ownerId", "1").size() == 9);
        // The reload is complete when nine rows show and rows carry the call button again, which
        // means edit mode has ended.
        waitUntil("list reloaded", () -> rows(list) == 9 && row(list, 0).findViewById(R.id.callEnt) != null);
        assertEquals("编辑", text(col.getWindow().getDecorView(), R.id.basetop_right));
    }

    @Test
    public void noCollectedOfferShowsTheEmptyState() {
        loginAs(2);
        MyColActivity col = open(MyColActivity.class);
        col.findViewById(R.id.colBtn2).performClick();
        final View goods = goodsPage(col);
        // Owner 2 has no collections, so the page shows its empty-state text and parent view
        // instead of rows.
        waitUntil("empty state", () -> shows(goods, "暂无收藏货源"));
        assertTrue(goods.findViewById(R.id.noReslutIParent).getVisibility() == View.VISIBLE);
    }
}
