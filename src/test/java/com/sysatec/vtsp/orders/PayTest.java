/*
 * Exercises the pay screen for orders made through the server's CreateOrder call. It covers coupon
 * choice and the total, an answer that leaves the order unpaid, a free order, a deleted order, the
 * payment countdown and the success screen's links. Orders come from payForOilChange or payIntent,
 * and the store is read afterwards to check status, amounts and coupon stock. chooseCoupon clicks
 * a coupon row built straight from the adapter and then waits, and payFree builds on it to return
 * the success screen's intent.
 */
package com.sysatec.vtsp.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.PayAppointOkActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends OrderScreens {

    @Before
    public void owner() {
        chooseCity("320500");
        loginAs(1);
    }

    /**
     * Builds the row view from the adapter rather than finding it on screen, so the click does not
     * depend on the row being laid out. The wait lets any request triggered by the choice finish
     * before the caller asserts.
     */
    private static void chooseCoupon(PayAppointActivity pay, int position) {
        ListView coupons = (ListView) pay.findViewById(R.id.PackList);
        coupons.getAdapter().getView(position, null, coupons).findViewById(R.id.selParent).performClick();
        waitForReplies();
    }

    /** Pays an order with the free-order coupon; the pay screen then opens the success screen. */
    private Intent payFree(PayAppointActivity pay) {
        // Position 2 is the free-order coupon, the last of the three rows counted in the first
        // test.
        chooseCoupon(pay, 2);
        pay.findViewById(R.id.sure_btn).performClick();
        waitForReplies();
        return waitStarted(PayAppointOkActivity.class);
    }

    @Test
    public void aCouponLowersThePriceAndAnUnpaidAnswerLeavesTheOrderUnpaid() {
        PayAppointActivity pay = payForOilChange();
        int id = pay.getIntent().getIntExtra("serOrderId", 0);
        assertTrue(shows(pay, "苏州顺达汽车维修有限公司"));
        assertTrue(shows(pay, "满200减20优惠券"));
        assertTrue(shows(pay, "支付宝"));
        assertEquals(3, ((ListView) pay.findViewById(R.id.PackList)).getAdapter().getCount());

        // With the first coupon chosen, the 280 total drops by 20 to the 260 checked next.
        chooseCoupon(pay, 0);
        assertTrue(shows(pay.findViewById(R.id.AllPayCount), "260"));
        pay.findViewById(R.id.sure_btn).performClick();
        waitForReplies();
        // The pay call comes back unpaid. The toast appears, status stays 1, and payAmt already
        // holds the discounted 260.
        waitForToast("订单支付取消");
        assertEquals(1, order(id).get("status").getAsInt());
        assertEquals(260, order(id).get("payAmt").getAsFloat(), 0);
    }

    @Test
    public void aFreeOrderCountsAsPaidAndAGoneOrderSaysSo() {
        PayAppointActivity pay = payForOilChange();
        int id = pay.getIntent().getIntExtra("serOrderId", 0);
        Intent ok = payFree(pay);
        assertEquals(id, ok.getIntExtra("serOrderId", 0));
        // Status 2 marks the order paid, and the free coupon's remaining count falls to 0.
        assertEquals(2, order(id).get("status").getAsInt());
        assertEquals(0, server.store().find("tickets", "ticketId", "3").get("residueNum").getAsInt());

        // Deleting the order from the store and reopening with the same intent must show the
        // not-found state in stateParent.
        server.store().delete("orders", "serOrderId", "" + id);
        pay = open(PayAppointActivity.class, pay.getIntent());
        waitForReplies();
        assertTrue(shows(pay.findViewById(R.id.stateParent), "订单信息不存在"));
    }

    @Test
    public void theCountdownEndsInItsDialogOnThePayScreenAndTheDetail() {
        Intent in = payIntent(server.call("owner/order/CreateOrder.do", "ownerId", "1", "carId", "1",
                "orderType", "1", "itemId", "2"));
        int id = in.getIntExtra("serOrderId", 0);
        // Backdates orderTime so that, with the window this test assumes, 30 seconds of paying
        // time remain: now minus 14 minutes plus 30000 ms. Both the stored order and the intent
        // carry the time, so either screen's source sees it.
        long madeAt = System.currentTimeMillis() - 14 * 60 * 1000 + 30000;
        order(id).addProperty("orderTime", madeAt);
        in.putExtra("orderTime", madeAt);
        PayAppointActivity pay = open(PayAppointActivity.class, in);
        OrderDetialActivity detail = OrderDetailTest.openDetail(id);
        assertTrue(shows(pay.findViewById(R.id.lastPayTime), "支付剩余时间"));
        // Advancing the main looper by 60 seconds runs both countdowns past the deadline.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);

        assertTrue(shows(pay.findViewById(R.id.lastPayTime), "订单已超时"));
        assertTrue(shows(detail.findViewById(R.id.lastPayTime), "订单已超时"));
        // Each screen shows its own timeout dialog, and every dialog still showing is dismissed so
        // both screens can close.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) clickText(dialog.getWindow().getDecorView(), "知道了");
        }
        assertTrue(pay.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void afterPaymentTheOrderAndTheShopsOtherServicesCanBeOpenedAndBought() {
        // Pays a fresh oil-change order with the free coupon, then opens the success screen from
        // the intent the pay screen started.
        PayAppointOkActivity ok = open(PayAppointOkActivity.class, payFree(payForOilChange()));
        int id = ok.getIntent().getIntExtra("serOrderId", 0);
        assertTrue(shows(ok, "苏州顺达汽车维修有限公司"));
        assertTrue(shows(ok, "更换机油"));

        // The success screen loads the shop's other services after it opens, so the wait comes
        // before they are checked.
        waitForReplies();
        assertTrue(shows(ok.findViewById(R.id.MoreSerTow), "二级维护"));
        ok.findViewById(R.id.MoreSerAppoit).performClick();
        waitForReplies();
        // entSerId 1 is the level-2 service shown in MoreSerTow, and its button leads to booking
        // rather than payment.
        assertEquals(1, waitStarted(AddEntAppointActivity.class).getIntExtra("entSerId", 0));
        ListView others = (ListView) ok.findViewById(R.id.MoretickectListView);
        View tyres = others.getAdapter().getView(2, null, others);
        assertTrue(shows(tyres, "轮胎更换"));
        tyres.findViewById(R.id.PayBtn).performClick();
        waitForReplies();
        Intent pay = waitStarted(PayAppointActivity.class);
        // Buying the tyre item from the list creates a new order, looked up by the id in the pay
        // intent.
        assertEquals("轮胎更换", order(pay.getIntExtra("serOrderId", 0)).get("orderName").getAsString());

        ok.findViewById(R.id.toMyOrder).performClick();
        assertEquals(id, waitStarted(OrderDetialActivity.class).getIntExtra("serOrderId", 0));
        assertFalse(shows(ok, "去付款"));
    }
}
