/*
 * Tests SMS-code login on LoginByPhoneActivity against the test server. enter fills the phone and
 * code fields, and askCode types a number, clears toasts, taps "get code" and waits for the sent
 * toast; each test reads the real code with smsCode. The tests cover a login started from the Me
 * tab, which stores ownerId "1" and shows the nickname and masked phone; the registration of an
 * unknown number once its correct code follows a wrong one; and the client-side checks that send
 * nothing for a short phone number, a short code or an unticked agreement.
 */
package com.sysatec.vtsp.me;

import android.view.View;
import android.widget.EditText;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MyCarListOkActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends MeTestBase {

    /**
     * Set at the start of each test before enter or askCode are used.
     */
    private LoginByPhoneActivity login;

    private void enter(String mobile, String code) {
        ((EditText) login.findViewById(R.id.login_name_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.getphone_code_et)).setText(code);
    }

    /**
     * Clearing toasts first ensures that only a toast raised by this tap satisfies the wait.
     */
    private void askCode(String mobile) {
        ((EditText) login.findViewById(R.id.login_name_et)).setText(mobile);
        ShadowToast.reset();
        login.findViewById(R.id.register_getcode_tv).performClick();
        waitForToast("验证码已发送");
    }

    @Test
    public void smsCodeLogsInAndHomeAndTheMeTabShowTheOwner() {
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "登录/注册");
        // Taps by the visible label rather than a view id.
        tap(root, "登录/注册");
        login = open(LoginByPhoneActivity.class, nextStarted());

        askCode("13800000001");
        enter("13800000001", smsCode("13800000001"));
        login.findViewById(R.id.login_next).performClick();
        waitUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });

        // The owner id is kept as the string "1"; the empty-string default means no one is logged
        // in.
        assertEquals("1", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "ownerId", ""));
        waitFor(root, "老王");
        assertTrue(shows(root, "138****0001"));
        // Once logged in, the ToPlan entry on the home tab must open MyCarListOkActivity.
        tapTab(home, 0);
        home.findViewById(R.id.ToPlan).performClick();
        assertEquals(MyCarListOkActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewNumberIsRegisteredAndAWrongCodeIsRefused() {
        login = open(LoginByPhoneActivity.class);
        askCode("13900000009");
        String code = smsCode("13900000009");
        // A code guaranteed to be wrong: 111111 if the real code is 000000, otherwise 000000.
        enter("13900000009", code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_next).performClick();
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());

        // A new code is requested before retrying with the correct one.
        askCode("13900000009");
        enter("13900000009", smsCode("13900000009"));
        login.findViewById(R.id.login_next).performClick();
        waitUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // A successful login with an unknown number must create an owner row for that number.
        assertNotNull(server.store().find("owners", "mobileNo", "13900000009"));
    }

    @Test
    public void loginWaitsForAValidPhoneASixCharacterCodeAndTheAgreement() {
        login = open(LoginByPhoneActivity.class);
        ((EditText) login.findViewById(R.id.login_name_et)).setText("1380000000");
        login.findViewById(R.id.register_getcode_tv).performClick();
        waitForToast("请先输入正确的手机号码");

        askCode("13800000001");
        String code = smsCode("13800000001");
        // Dropping the first character of the six-character code leaves five, which must not be
        // sent; the loading view staying GONE shows that no request started.
        enter("13800000001", code.substring(1));
        login.findViewById(R.id.login_next).performClick();
        assertEquals("nothing sent", View.GONE, login.findViewById(R.id.detail_loading).getVisibility());
        enter("13800000001", code);
        // The agreement box is ticked when the screen opens, so this first click unticks it and
        // the login must again be blocked.
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.login_next).performClick();
        assertEquals("nothing sent", View.GONE, login.findViewById(R.id.detail_loading).getVisibility());

        // A second click ticks the agreement again, and the login can now go through.
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.login_next).performClick();
        waitUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Once the code has been used for a login, no code is stored for the number any more.
        assertNull(server.store().find("smsCodes", "mobile", "13800000001"));
    }
}
