/*
 * A test in the WeChat SDK's package, since that placement is what gives it access to
 * StandInWXAPI.answerPaid. It pays for the oil change order with WeChat and opens the
 * WXPayEntryActivity the app starts. It then checks that the success screen gets the same order
 * id, and after the test the static answer is set back to unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.PayAppointOkActivity;
import com.sysatec.vtsp.orders.OrderScreens;
import com.sysatec.vtsp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The paid path of an order's payment: only a test in the stand-in's package may answer paid. */
public class OrderPaidByWeChatTest extends OrderScreens {

    @After
    public void unpaid() {
        // The flag is static, so it is reset after the test so that later tests see an unpaid
        // answer again.
        StandInWXAPI.answerPaid = false;
    }

    @Test
    public void weChatsPaidAnswerReachesThePayScreenWhichOpensTheSuccessScreen() {
        chooseCity("320500");
        loginAs(1);
        StandInWXAPI.answerPaid = true;
        PayAppointActivity pay = payForOilChange();
        ListView methods = (ListView) pay.findViewById(R.id.PayMethod);
        // Position 1 in the method list is WeChat.
        methods.getAdapter().getView(1, null, methods).findViewById(R.id.MethodParent).performClick();
        pay.findViewById(R.id.sure_btn).performClick();
        waitForReplies();

        // Opening the started intent as a real activity runs the entry screen's result handling,
        // which is what starts the success screen.
        open(WXPayEntryActivity.class, waitStarted(WXPayEntryActivity.class));
        Intent ok = waitStarted(PayAppointOkActivity.class);
        assertEquals(pay.getIntent().getIntExtra("serOrderId", 0), ok.getIntExtra("serOrderId", 0));
    }
}
