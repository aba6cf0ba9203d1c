/*
 * Covers the paid archiving order (type 6) for owner 1's truck in Suzhou, on the order detail
 * screen and on the pay screen. Before each test, archiveOrder creates the order on the test
 * server and keeps the parsed reply in made; order(), detail and payScreen all key off its
 * serOrderId. Tests set the stored order's status and orderTime with addProperty before opening a
 * screen, to reach the refunded, timed-out, missing and wrong-status cases. Payment goes through
 * AlipayAnswer: the first attempt is cancelled, and after paid() a second attempt succeeds.
 */
package com.sysatec.vtsp.vip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayAnswer;
import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.PayAppointOkActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.ui.file.OrderFileDetialActivity;
import com.sysatec.vtsp.ui.file.pay.PayFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ArchiveOrderTest extends VipScreens {
    /**
     * The create-order reply, parsed; it supplies the id, amount, name and type that the screens
     * are opened with.
     */
    private CreateOrder made;

    /** Owner 1 in Suzhou has ordered the archiving of his truck's inspection, as the archive list does. */
    @Before
    public void archiveOrder() {
        chooseCity("320500");
        loginAs(1);
        // Creates the order through the same server call the archive list makes, for inspection
        // item 1 dated 2025-10-12.
        JsonObject reply = server.call("owner/order/CreateOrder.do", "ownerId", "1", "orderType", "6", "itemId", "1",
                "city", "320500", "licenceNo", "苏E12345", "licenceColor", "黄色", "fixDate", "2025-10-12",
                "fixType", "综合性能检测");
        made = GlobalConfig.gsonGlobal.fromJson(reply, CreateOrder.class);
        // Installs the reply's payment methods in GlobalConfig before any screen is opened.
        GlobalConfig.payMethodList = made.payMethodList;
    }

    private JsonObject order() {
        // Looks the order row up again on each call; tests set its status and orderTime on the
        // result before reopening a screen.
        return row("orders", "serOrderId", made.orderInfo.serOrderId);
    }

    private OrderFileDetialActivity detail(int serOrderId) {
        Intent in = intent(OrderFileDetialActivity.class);
        in.putExtra("serOrderId", serOrderId);
        OrderFileDetialActivity screen = open(OrderFileDetialActivity.class, in);
        // Waits for the detail reply, so callers can assert on the loaded screen at once.
        waitForReplies();
        return screen;
    }

    /** The pay screen as the archive list opens it after ordering. */
    private PayFileActivity payScreen(long orderTime) {
        Intent in = intent(PayFileActivity.class);
        in.putExtra("fixOrInspectId", made.orderInfo.fixOrInspectId);
        in.putExtra("orderAmt", made.orderInfo.orderAmt);
        in.putExtra("orderName", made.orderInfo.orderName);
        in.putExtra("orderType", made.orderInfo.orderType);
        in.putExtra("serOrderId", made.orderInfo.serOrderId);
        // The caller chooses orderTime: 0 for a fresh order, or a past time to reach the payment
        // timeout.
        in.putExtra("orderTime", orderTime);
        in.putExtra("licence_color", "黄色");
        in.putExtra("licence_no", "苏E12345");
        in.putExtra("end_date", "2025-10-12");
        in.putExtra("fix_type", "综合性能检测");
        return open(PayFileActivity.class, in);
    }

    @Test
    public void unpaidArchiveOrderCountsDownAndGoesToPayment() {
        OrderFileDetialActivity screen = detail(made.orderInfo.serOrderId);
        assertTrue(shows(screen, "车牌号码：苏E12345 黄色"));
        assertTrue(shows(screen, "检测日期：2025-10-12"));
        assertTrue(shows(screen, "数据类型：综合性能检测"));
        assertTrue(shows(screen.findViewById(R.id.orderPrice), "￥50"));
        String left = ((TextView) screen.findViewById(R.id.lastPayTime)).getText().toString();
        assertTrue(left, left.startsWith("支付剩余时间：13分"));
        // Advances the main looper 3 seconds; the remaining-time text must change, which shows the
        // countdown is running.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotEquals(left, ((TextView) screen.findViewById(R.id.lastPayTime)).getText().toString());

        screen.findViewById(R.id.changeOrder).performClick();
        Intent pay = waitStarted(PayFileActivity.class);
        assertEquals(made.orderInfo.serOrderId, pay.getIntExtra("serOrderId", 0));
        assertEquals(6, pay.getIntExtra("orderType", 0));
        // Going to payment starts PayFileActivity with the same order id and type 6, and finishes
        // the detail screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refundedLateAndMissingOrdersAreTold() {
        // Status 6 shows the refunded message and hides the pay area.
        order().addProperty("status", 6);
        OrderFileDetialActivity screen = detail(made.orderInfo.serOrderId);
        assertTrue(shows(screen.findViewById(R.id.lastPayTime), "该订单已退款"));
        assertEquals(View.GONE, screen.findViewById(R.id.ayParent).getVisibility());

        order().addProperty("status", 1);
        // Status 1 with an order time 20 minutes back brings up the timeout dialog, and its OK
        // button closes the screen.
        order().addProperty("orderTime", System.currentTimeMillis() - 20 * 60 * 1000L);
        screen = detail(made.orderInfo.serOrderId);
        waitDialog("订单已超时").findViewById(R.id.ButtomOK).performClick();
        assertTrue(screen.isFinishing());

        // No order has id 999, so the screen shows that the order information does not exist.
        screen = detail(999);
        assertTrue(shows(screen.findViewById(R.id.stateParent), "订单信息不存在"));
    }

    @Test
    public void payingTheArchiveFeeLeavesItUnpaidUntilThePaymentGoesThrough() {
        PayFileActivity screen = payScreen(0);
        assertTrue(shows(screen, "车牌号码：苏E12345 黄色"));
        assertTrue(shows(screen, "数据类型：综合性能检测"));
        assertTrue(shows(screen.findViewById(R.id.AllPayCount), "50"));
        assertTrue(shows(screen.findViewById(R.id.lastPayTime), "支付剩余时间"));
        // Before AlipayAnswer.paid() the attempt ends in the cancel toast; the order stays at
        // status 1, with payAmt 50 already recorded.
        screen.findViewById(R.id.sure_btn).performClick();
        waitForReplies();
        waitForToast("订单支付取消");
        assertEquals(1, order().get("status").getAsInt());
        assertEquals(50, order().get("payAmt").getAsInt());

        AlipayAnswer.paid();
        // With payment answered as paid, the screen starts PayAppointOkActivity, passing the order
        // id and type 6.
        screen.findViewById(R.id.sure_btn).performClick();
        Intent ok = waitStarted(PayAppointOkActivity.class);
        assertEquals(made.orderInfo.serOrderId, ok.getIntExtra("serOrderId", 0));
        assertEquals(6, ok.getIntExtra("orderType", 0));
    }

    @Test
    public void payTimeOutAndRefusalsAreTold() {
        // An order time 15 minutes back is past the pay window, so the timeout dialog appears and
        // its OK button finishes the screen.
        PayFileActivity screen = payScreen(System.currentTimeMillis() - 15 * 60 * 1000L);
        waitDialog("订单已超时").findViewById(R.id.ButtomOK).performClick();
        assertTrue(screen.isFinishing());

        // Status 2 makes the server refuse payment with "订单状态不正确".
        order().addProperty("status", 2);
        screen = payScreen(0);
        screen.findViewById(R.id.sure_btn).performClick();
        waitForReplies();
        waitForToast("订单状态不正确");
    }
}
