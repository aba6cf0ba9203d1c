/*
 * Drives the order detail screen under Robolectric for owner 1 in city 320500 and checks what each
 * order state shows and where its buttons lead. openDetail puts the order id in the intent, opens
 * the screen and waits for the server's replies, so the assertions see loaded data; PayTest reuses
 * it as well. The tests follow three paths: an unpaid order to the pay screen, a paid order to its
 * shop, its item and the dialler, and a rating round trip whose result is fed back into the detail
 * by hand.
 */
package com.sysatec.vtsp.orders;

import android.content.Intent;
import android.widget.ImageView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntScoreActivity;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends OrderScreens {

    /**
     * Runs before each test, so every screen opens with a chosen city and owner 1 logged in; the
     * order ids used below belong to that owner.
     */
    @Before
    public void owner() {
        chooseCity("320500");
        loginAs(1);
    }

    static OrderDetialActivity openDetail(int serOrderId) {
        Intent in = intent(OrderDetialActivity.class);
        in.putExtra("serOrderId", serOrderId);
        OrderDetialActivity detail = open(OrderDetialActivity.class, in);
        // Without this wait the detail's requests are still pending, and its views hold no order
        // data yet.
        waitForReplies();
        return detail;
    }

    @Test
    public void anUnpaidOrderCountsDownAndLeadsToPayment() {
        // Order type 1 with item 2 is the same request that payForOilChange makes, so the new
        // order is expected to be the 280 oil change.
        int id = createOrder(1, 2);
        OrderDetialActivity detail = openDetail(id);
        assertTrue(shows(detail, "更换机油"));
        assertTrue(shows(detail.findViewById(R.id.orderPrice), "￥280"));
        assertTrue(shows(detail.findViewById(R.id.lastPayTime), "支付剩余时间"));
        assertFalse(shows(detail, "服务码"));

        detail.findViewById(R.id.changeOrder).performClick();
        Intent pay = waitStarted(PayAppointActivity.class);
        assertEquals(id, pay.getIntExtra("serOrderId", 0));
        // The detail closes itself when it hands the order off to payment.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPaidOrderShowsItsCodeAndLeadsToTheShopItsItemAndItsPhone() {
        OrderDetialActivity detail = openDetail(1);
        assertTrue(shows(detail.findViewById(R.id.serCodeParent), "服务码: 51800001"));
        assertTrue(shows(detail.findViewById(R.id.serCodeParent), "未使用"));
        assertNotNull(((ImageView) detail.findViewById(R.id.order_info_qrcode)).getDrawable());
        assertFalse(shows(detail, "去付款"));

        detail.findViewById(R.id.ToEnt).performClick();
        assertEquals(1, waitStarted(ShopDetail.class).getIntExtra("entId", 0));
        detail.findViewById(R.id.ToSerDetial).performClick();
        assertEquals(2, waitStarted(ShopPackActivity.class).getIntExtra("entSerId", 0));
        detail.findViewById(R.id.ent_tel).performClick();
        clickText(latestDialog(), "呼叫：13912340001");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340001", dial.getDataString());
    }

    @Test
    public void aRatedOrderShowsAsRatedWhenTheRatingScreenReturns() {
        OrderDetialActivity detail = openDetail(2);
        assertTrue(shows(detail.findViewById(R.id.changeOrder), "去评价"));
        detail.findViewById(R.id.changeOrder).performClick();
        Intent rate = waitStarted(AddEntScoreActivity.class);

        AddEntScoreActivity score = open(AddEntScoreActivity.class, rate);
        waitForReplies();
        score.findViewById(R.id.save_btn).performClick();
        waitForReplies();
        assertTrue(score.isFinishing());
        // Robolectric does not pass results between activities on its own. The rating screen's
        // result code and intent are therefore handed back here, keyed by the intent the detail
        // used to start it.
        shadowOf(detail).receiveResult(rate, shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());
        waitForReplies();
        // After the save, the store must record order 2 as rated, and the detail must drop its
        // rate button.
        assertEquals(1, order(2).get("isScored").getAsInt());
        assertFalse(shows(detail, "去评价"));
    }
}
