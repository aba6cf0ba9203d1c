/*
 * Tests of the owner's inquiry list, run against the stub server. Each test logs an owner in,
 * opens the list and waits for replies, then acts on list rows and checks both the views and the
 * rows the server stored. Row positions follow the seeded order given on the first test.
 * swipeToRefresh stands in for a pull-down by calling the screen's refresh handler directly and
 * then waiting for the reload.
 */
package com.sysatec.vtsp.vip;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.ui.askorder.AskPriceListActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AskPriceListTest extends VipScreens {

    /**
     * The order matters: the owner is set before the screen opens, and replies are awaited so the
     * adapter is filled before any test reads a row.
     */
    private AskPriceListActivity listScreen(int ownerId) {
        loginAs(ownerId);
        AskPriceListActivity screen = open(AskPriceListActivity.class);
        waitForReplies();
        return screen;
    }

    private static RecyclerView list(AskPriceListActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerView);
    }

    /** My inquiries, newest first: 0 shop 1's level-2 maintenance, 1 Shenzhen's, 2 the quoted brakes. */
    @Test
    public void choosingPartsOfAQuoteOrdersAtTheirPriceAndOpensPayment() {
        AskPriceListActivity screen = listScreen(1);
        // Row 2 is the brake inquiry the shop has quoted, so it offers payment at the quoted total
        // of 580.
        View quoted = item(list(screen), 2);
        assertTrue(shows(quoted, "刹车片更换"));
        assertTrue(shows(quoted, "580"));
        // Paying first shows the selection alert, which starts with every quoted line counted in
        // the total.
        clickText(quoted, "支付");
        waitForReplies();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alertBg_parent).getVisibility());
        assertTrue(shows(screen.findViewById(R.id.AlertAllCount), "580"));

        ExpandableListView quote = (ExpandableListView) screen.findViewById(R.id.inquiry_info_elv);
        ExpandableListAdapter lines = quote.getExpandableListAdapter();
        // The three groups are the quote's lines. Clicking child 1 of groups 0 and 1 toggles those
        // two lines, and the total falls from 580 to 360.
        assertEquals(3, lines.getGroupCount());
        lines.getChildView(0, 1, false, null, quote).findViewById(R.id.AlertCParent).performClick();
        lines.getChildView(1, 1, false, null, quote).findViewById(R.id.AlertCParent).performClick();
        assertTrue(shows(screen.findViewById(R.id.AlertAllCount), "360"));
        screen.findViewById(R.id.sure_btn).performClick();
        waitForReplies();

        // The payment screen receives the selected sum (360) and the new order's id. That order is
        // tied to inquiry 1, and only the two toggled parts, 2 and 4, are stored as selected.
        Intent pay = waitStarted(PayAppointActivity.class);
        assertEquals(360f, pay.getFloatExtra("orderAmt", 0), 0.01);
        JsonObject order = row("orders", "serOrderId", pay.getIntExtra("serOrderId", 0));
        assertEquals(1, order.get("serInquiryId").getAsInt());
        assertEquals(1, row("inquiryParts", "inquiryPartsId", 2).get("isSelected").getAsInt());
        assertEquals(1, row("inquiryParts", "inquiryPartsId", 4).get("isSelected").getAsInt());

        // After the reload, the same row shows a link to the order instead of payment, and that
        // link opens the order that was just paid for.
        swipeToRefresh(screen);
        View ordered = item(list(screen), 2);
        clickText(ordered, "查看订单");
        assertEquals(pay.getIntExtra("serOrderId", 0), waitStarted(OrderDetialActivity.class).getIntExtra("serOrderId", 0));
    }

    /** What the list's SwipeRefreshLayout calls once a pull down is let go. */
    private static void swipeToRefresh(AskPriceListActivity screen) {
        screen.onRefresh();
        waitForReplies();
    }

    @Test
    public void remindingAShopThatHasNotQuotedForHalfAnHour() {
        AskPriceListActivity screen = listScreen(1);
        // Row 0 is the newest inquiry, still waiting for a quote, so it offers a reminder.
        View waiting = item(list(screen), 0);
        assertTrue(shows(waiting, "等待商家报价"));
        clickText(waiting, "提醒报价");
        waitForReplies();
        waitForToast("提醒成功");
        JsonObject inquiry = row("inquiries", "serInquiryId", 2);
        assertEquals(1, inquiry.get("remindNum").getAsInt());
        // One reminder raises remindNum to 1 and hides the button on the redrawn row.
        assertEquals(View.GONE, item(list(screen), 0).findViewById(R.id.toRemind).getVisibility());

        // The test clears remindTime on the stored row, so after the refresh the row offers the
        // reminder again.
        inquiry.addProperty("remindTime", 0);
        swipeToRefresh(screen);
        View again = item(list(screen), 0);
        // A direct server call sends one more reminder first. The click's reminder then hits the
        // server's frequency refusal, and its message, leading space included, is the toast
        // expected.
        server.call("owner/inquiry/RenoticeEnt.do", "ownerId", "1", "serInquiryId", "2");
        clickText(again, "提醒报价");
        waitForReplies();
        waitForToast(" 手动通知企业询价太频繁");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancellingAnInquiryAfterConfirmingRemovesIt() {
        // Row 1 is the second maintenance inquiry. Cancelling it needs the confirmation dialog,
        // and under native graphics that dialog's text is measured and drawn as on a device.
        AskPriceListActivity screen = listScreen(1);
        clickText(item(list(screen), 1), "取消询价");
        View confirm = waitDialog("是否取消二级维护的询价？");
        assertShowsWhole(confirm, "是否取消二级维护的询价？");
        assertShowsWhole(confirm, "确定取消");
        clickText(confirm, "确定取消");
        waitForReplies();
        // Cancelling marks the row deleted by the owner rather than removing it. The list keeps
        // the other two inquiries plus its footer item, and the brake inquiry moves up to row 1.
        assertEquals(1, row("inquiries", "serInquiryId", 3).get("isOwnerDel").getAsInt());
        assertEquals(2 + 1, list(screen).getAdapter().getItemCount());
        assertTrue(shows(item(list(screen), 1), "刹车片更换"));
    }

    @Test
    public void moreInquiriesLoadAtTheEndOfTheList() {
        // The three seeded inquiries plus nine new ones make twelve for owner 1.
        for (int i = 0; i < 9; i++) {
            server.call("owner/inquiry/AddInquiryWithNoPic.do", "ownerId", "1", "entSerId", "2", "carId", "1", "mileage", "1000");
        }
        AskPriceListActivity screen = listScreen(1);
        RecyclerView list = list(screen);
        // The first page holds ten inquiries plus the footer. Scrolling to the end loads the last
        // two (12 + 1), and the oldest, the brake inquiry, ends at row 11.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        waitForReplies();
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertTrue(shows(item(list, 11), "刹车片更换"));
    }

    @Test
    public void noInquiriesShowsTheEmptyState() {
        // Owner 2 has no inquiries, so the list shows its empty-state panel.
        AskPriceListActivity screen = listScreen(2);
        assertTrue(shows(screen.findViewById(R.id.stateParent), "您暂无询价单"));
    }
}
