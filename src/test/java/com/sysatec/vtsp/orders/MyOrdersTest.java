/*
 * Checks the my-orders screen against the fixture orders. The all tab (index 1) lists four orders
 * with their status text. Edit mode selects rows and deletes them on the server. A row's buttons
 * lead to payment, rating or detail depending on the order. Status tabs filter the list and show a
 * note when empty. Refresh and scrolling to the end load more, in pages. Without a login, the me
 * tab's orders entry opens the phone login.
 */
package com.sysatec.vtsp.orders;

import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntScoreActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyOrdersTest extends OrderScreens {

    @Test
    public void myOrdersListAndSomeAreDeletedInEditMode() {
        MyOrderMainActivity orders = openMyOrders();
        View all = tab(orders, 1);
        // The fixture holds four orders for owner 1, all listed on this tab.
        assertEquals(4, count(all));
        assertTrue(shows(row(all, "更换机油"), "已付款"));
        assertTrue(shows(row(all, "行车记录仪"), "已退款"));

        // The top-right button switches to edit mode, after which it reads 完成.
        orders.findViewById(R.id.basetop_right).performClick();
        waitForReplies();
        assertTrue(shows(orders.findViewById(R.id.basetop_right), "完成"));
        row(all, "轮胎养护套餐").findViewById(R.id.item_parent).performClick();
        // The delete button counts the selected rows: one click gives (1).
        assertTrue(shows(all.findViewById(R.id.sure_btn), "删除 (1)"));
        all.findViewById(R.id.sure_btn).performClick();
        // Confirms in the dialog; the order is removed on the server, then the list shrinks to
        // three.
        latestDialog().findViewById(R.id.delOK).performClick();
        waitForReplies();
        waitForToast("删除成功");
        assertNull(order(3));
        assertEquals(3, count(all));
    }

    @Test
    public void aRowLeadsToPaymentDetailOrRating() {
        // Creates an unpaid order, which the 轮胎更换 row below sends on to payment.
        int id = createOrder(1, 4);
        MyOrderMainActivity orders = openMyOrders();
        View all = tab(orders, 1);
        row(all, "轮胎更换").findViewById(R.id.orderNext).performClick();
        assertEquals(id, waitStarted(PayAppointActivity.class).getIntExtra("serOrderId", 0));
        row(all, "二级维护").findViewById(R.id.orderNext).performClick();
        // Order 2 is waiting for a rating, so its next button opens the rating screen.
        assertEquals(2, waitStarted(AddEntScoreActivity.class).getIntExtra("serOrderId", 0));
        row(all, "更换机油").findViewById(R.id.orderParents).performClick();
        // Tapping the row body of order 1, rather than its button, opens the detail.
        assertEquals(1, waitStarted(OrderDetialActivity.class).getIntExtra("serOrderId", 0));
    }

    @Test
    public void tabsFilterTheOrdersAndAnEmptyTabSaysSo() {
        MyOrderMainActivity orders = openMyOrders();
        // Tab buttons load their own lists, so each needs its replies awaited before checking.
        orders.findViewById(R.id.orderBtn5).performClick();
        waitForReplies();
        View toRate = tab(orders, 5);
        assertEquals(1, count(toRate));
        assertTrue(shows(row(toRate, "二级维护"), "去评价"));

        orders.findViewById(R.id.orderBtn2).performClick();
        waitForReplies();
        assertTrue(shows(tab(orders, 2).findViewById(R.id.noReslutIParent), "暂无相关订单"));
    }

    @Test
    public void refreshShowsNewOrdersAndScrollingToTheEndLoadsTheNextPage() {
        MyOrderMainActivity orders = openMyOrders();
        View all = tab(orders, 1);
        // Eight more orders make twelve in total, but the refresh shows only the first ten.
        for (int i = 0; i < 8; i++) createOrder(3, 2);
        ((PullToRefreshLayout) all.findViewById(R.id.refresh_view)).autoRefresh();
        waitForReplies();
        assertEquals(10, count(all));

        PullableListView list = (PullableListView) list(all);
        int total = list.getCount();
        // Reports the last row as visible (first 1, count total-1 of total), and the idle state
        // then starts the next page load.
        list.onScroll(list, 1, total - 1, total);
        list.onScrollStateChanged(list, PullableListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForReplies();
        assertEquals(12, count(all));
        assertNotNull(row(all, "行车记录仪"));
    }

    @Test
    public void myOrdersAskForALoginFirst() {
        // No loginAs here, so the owner is logged out when the orders entry is tapped.
        chooseCity("320500");
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        tapTab(home, 3);
        waitForReplies();
        home.findViewById(R.id.toMyOrder).performClick();
        waitStarted(LoginByPhoneActivity.class);
    }
}
