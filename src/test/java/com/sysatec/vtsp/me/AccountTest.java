/*
 * Tests changing owner 1's bound phone through ChangeTelActivity with an SMS code read back from
 * the test server. The first test walks from the Me tab through settings to the account screen,
 * then builds ChangeTelActivity from the intent the account screen started for a result. When the
 * change succeeds, it hands the result back by hand with receiveResult, since Robolectric does not
 * deliver it. The second test covers refusals: a number another owner already uses, and a wrong
 * code, after which the stored phone is unchanged.
 */
package com.sysatec.vtsp.me;

import android.view.View;
import android.widget.EditText;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AboutSetting;
import com.sysatec.vtsp.activity.ChangeTelActivity;
import com.sysatec.vtsp.activity.MyCountActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound phone on the account screen and its change with an SMS code. */
public class AccountTest extends MeTestBase {

    /**
     * Set by each test before askCode or confirm; both helpers read it.
     */
    private ChangeTelActivity changeTel;

    /**
     * Types the number, taps "get code" and waits for the expected toast; toasts are cleared
     * first, so an earlier toast with the same text cannot satisfy the wait.
     */
    private void askCode(String mobile, String toast) {
        ((EditText) changeTel.findViewById(R.id.register_getphone_et)).setText(mobile);
        ShadowToast.reset();
        changeTel.findViewById(R.id.register_getcode_tv).performClick();
        waitForToast(toast);
    }

    private void confirm(String code) {
        ((EditText) changeTel.findViewById(R.id.register_getphone_code_et)).setText(code);
        changeTel.findViewById(R.id.register_next).performClick();
    }

    @Test
    public void theBoundPhoneIsChangedAndShownOnTheAccountScreenAndTheMeTab() {
        loginAs(1);
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        root.findViewById(R.id.to_set).performClick();
        AboutSetting settings = open(AboutSetting.class, nextStarted());
        settings.findViewById(R.id.set_count).performClick();
        final MyCountActivity account = open(MyCountActivity.class, nextStarted());
        assertTrue(shows(account, "13800000001"));

        account.findViewById(R.id.change_phone).performClick();
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        // Built from the exact intent the account screen started for a result, so its result can
        // be matched back to that request.
        changeTel = Robolectric.buildActivity(ChangeTelActivity.class, started.intent).setup().get();
        askCode("13700000007", "验证码获取成功");
        confirm(smsCode("13700000007"));
        waitForToast("手机号修改成功！");
        assertTrue(changeTel.isFinishing());
        // Delivers ChangeTelActivity's result code and intent to the account screen, which must
        // then finish.
        shadowOf(account).receiveResult(started.intent, shadowOf(changeTel).getResultCode(), shadowOf(changeTel).getResultIntent());

        assertTrue(account.isFinishing());
        assertEquals("13700000007", server.store().find("owners", "ownerId", "1").get("mobileNo").getAsString());
        // The Me tab masks the number, keeping the first three and last four digits: 13700000007
        // shows as 137****0007.
        waitFor(root, "137****0007");
        // A newly opened account screen must also show the new number in full.
        assertTrue(shows(open(MyCountActivity.class), "13700000007"));
    }

    @Test
    public void aNumberOfAnotherOwnerOrAWrongCodeIsRefused() {
        loginAs(1);
        changeTel = open(ChangeTelActivity.class);
        // 13800000002 already belongs to another owner, so asking for a code is refused.
        askCode("13800000002", "用户已存在，不能重复注册");

        askCode("13700000007", "验证码获取成功");
        String code = smsCode("13700000007");
        // Picks a code that cannot be the real one: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        confirm(code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(changeTel.isFinishing());
        assertEquals("13800000001", server.store().find("owners", "ownerId", "1").get("mobileNo").getAsString());
    }
}
