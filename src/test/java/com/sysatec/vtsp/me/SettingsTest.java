/*
 * Exercises the settings screen opened from the me tab as owner 1. openSettings logs in, waits for
 * the profile name, taps the settings entry, and opens the started intent. It leaves home and root
 * set for the checks that run after logout. The tests cover the logistics switch written to the
 * owners table, the cache size shown and then cleared, the update, hotline and about entries, and
 * logout. Logout must clear the stored ownerId, finish settings, and return the me tab and home's
 * plan button to the logged-out state.
 */
package com.sysatec.vtsp.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AboutSetting;
import com.sysatec.vtsp.activity.AboutUsActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen reached from the me tab, and the about screen. */
public class SettingsTest extends MeTestBase {

    /**
     * Kept so logout can be checked on the home screen after settings finishes.
     */
    private HomeMainUiActivity home;
    private View root;

    private AboutSetting openSettings() {
        loginAs(1);
        home = openMeTab();
        root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        root.findViewById(R.id.to_set).performClick();
        // The settings screen is built from the intent the click started, not from a hand-made
        // one.
        return open(AboutSetting.class, nextStarted());
    }

    @Test
    public void theLogisticsSwitchIsTurnedOffOnTheServer() {
        final AboutSetting settings = openSettings();
        // The switch starts in the on state: its visible label offers to turn logistics off.
        assertTrue(shows(settings, "关闭物流信息"));
        settings.findViewById(R.id.switch_on).performClick();
        waitFor(settings.getWindow().getDecorView(), "开启物流信息");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.switch_off).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.switch_on).getVisibility());
        // The new state has to reach the server, not just the buttons.
        assertFalse(server.store().find("owners", "ownerId", "1").get("logisticsStatus").getAsBoolean());
    }

    @Test
    public void theCacheSizeIsShownThenEmptied() throws Exception {
        // Zeroes the global cache size before the screen reads it; then 3000 bytes are written
        // into the files directory.
        GlobalConfig.fileCacheSize = 0;
        File cached = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cached.dat");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3000]);
        out.close();
        AboutSetting settings = openSettings();
        final TextView size = (TextView) settings.findViewById(R.id.set_cacheSize);
        waitUntil("the cache size", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any nonzero KB value passes, because only the unit and a nonzero amount are
                // checked.
                return size.getText().toString().endsWith("KB") && !size.getText().toString().equals("0KB");
            }
        });

        settings.findViewById(R.id.set_clearfile).performClick();
        tapInDialog("清理");
        waitUntil("the cache emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper's clock by 500 ms, so delayed posts get to
                // run.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                return size.getVisibility() == View.VISIBLE && size.getText().toString().equals("0KB");
            }
        });
        // The file must actually be deleted, not just shown as 0KB.
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckAndHotlineAndAbout() {
        AboutSetting settings = openSettings();
        // The update check is only clicked, and nothing about its outcome is asserted.
        settings.findViewById(R.id.set_checkVersion).performClick();

        settings.findViewById(R.id.set_tel).performClick();
        tapInDialog("呼叫：0755-55500000");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialog label keeps its dash, but the dial URI carries the digits only.
        assertEquals("tel:075555500000", dial.getData().toString());

        settings.findViewById(R.id.set_about).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, nextStarted());
        // An empty VERSION_NAME would reduce the next check to a bare "V".
        assertFalse(GlobalConfig.VERSION_NAME.isEmpty());
        assertTrue(shows(about, "V" + GlobalConfig.VERSION_NAME));
    }

    @Test
    public void loggingOutClearsTheLoginAndHomeAndTheMeTabShowLoggedOut() {
        final AboutSetting settings = openSettings();
        settings.findViewById(R.id.set_out).performClick();
        tapInDialog("确定");
        // The stored ownerId is already cleared right after confirming, before any looper time
        // passes.
        assertEquals("", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "ownerId", ""));
        // One second of the clock has to pass before settings is finishing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(settings.isFinishing());
        waitFor(root, "登录/注册");

        // Back on home's tab 0, the plan button now leads to the phone login, which confirms the
        // logout reached home too.
        tapTab(home, 0);
        home.findViewById(R.id.ToPlan).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
