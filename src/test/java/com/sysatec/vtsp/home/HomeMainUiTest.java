/*
 * Tests HomeMainUiActivity: tab switching with kept pages, the city check on opening, a double
 * back press to quit, and the location permission flow including the settings round trip. Location
 * results are read from GlobalConfig's static latitude and longitude. notLocated zeroes them
 * before and after every test, so one test's fix does not leak into another, and atShenzhen sets
 * the chosen city first. deviceAt gives the coordinates a fix is expected to report.
 */
package com.sysatec.vtsp.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.SelCityActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.frame.FrameEntPage;
import com.sysatec.vtsp.frame.FrameGoods;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.home.MainHomePage;
import com.sysatec.vtsp.ui.me.FrameSetting;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its four tabs, leaving by back, and locating the device. */
public class HomeMainUiTest extends ScreenTestBase {
    /**
     * Both location permissions, in the same order as the grant arrays passed to
     * onRequestPermissionsResult.
     */
    private static final String[] LOC = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void notLocated() {
        GlobalConfig.latitude = 0.0;
        GlobalConfig.longitude = 0.0;
    }

    @Before
    public void atShenzhen() {
        chooseCity("440300");
    }

    /** Where the stand-in location device says it is (README). */
    private static double deviceAt(String coordinate, String otherwise) {
        // Reads the system property baidu.location.latitude or baidu.location.longitude, falling
        // back to the given string, for example 22.543099 for latitude.
        return Double.parseDouble(System.getProperty("baidu.location." + coordinate, otherwise));
    }

    private static void tab(HomeMainUiActivity home, int i) {
        // Idles the main looper after the tap, so pending fragment work runs before shown() looks.
        tapTab(home, i);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(HomeMainUiActivity home, int tagId) {
        // Gives null unless the fragment exists and is visible, so a hidden but kept page reads as
        // null.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(home.getString(tagId));
        return f != null && f.isVisible() ? f : null;
    }

    @Test
    public void tabsSwitchAndKeepTheirPages() {
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        Fragment homePage = shown(home, R.string.app_frame_tag01);
        assertTrue(homePage instanceof MainHomePage);
        int[] tags = {R.string.app_frame_tag02, R.string.app_frame_tag03, R.string.app_frame_tag04};
        Class<?>[] pages = {FrameEntPage.class, FrameGoods.class, FrameSetting.class};
        // Tabs 1 to 3 each show their own page type while the home page is hidden.
        for (int i = 0; i < 3; i++) {
            tab(home, i + 1);
            assertTrue(pages[i].isInstance(shown(home, tags[i])));
            assertEquals(null, shown(home, R.string.app_frame_tag01));
        }
        tab(home, 0);
        // Back on tab 0, the very same MainHomePage instance shows, so pages are kept rather than
        // rebuilt.
        assertTrue(shown(home, R.string.app_frame_tag01) == homePage);
        assertEquals(null, shown(home, R.string.app_frame_tag04));
    }

    @Test
    public void withoutACityTheUserPicksOneFirst() {
        // An empty saved city makes the screen start the city picker and finish itself.
        SharedPreferencesUtils.setString(app, "locCity", "");
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        assertEquals(SelCityActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting past the two-second window makes the second press count as a first press again,
        // so it only toasts.
        Thread.sleep(2200);
        ShadowToast.reset();
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A third press within two seconds calls System.exit. This security manager turns the exit
        // into a SecurityException carrying the status, so the test JVM keeps running. It allows
        // every other permission check and is restored in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(home);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }

    private static void back(HomeMainUiActivity home) {
        // Only an ACTION_DOWN event is sent to the screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void grantedLocationReportsThePosition() {
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Opening the screen asks for location with request code 702.
        assertEquals(702, asked.requestCode);

        shadowOf(app).grantPermissions(LOC);
        // Grants in the shadow first so permission checks agree, then delivers the result as the
        // system would.
        home.onRequestPermissionsResult(702, LOC, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // The fix must equal the device coordinates within 1e-9.
        assertEquals(deviceAt("latitude", "22.543099"), GlobalConfig.latitude, 1e-9);
        assertEquals(deviceAt("longitude", "114.057868"), GlobalConfig.longitude, 1e-9);
    }

    @Test
    public void permanentlyDeniedLocationGoesToSettingsAndStartsOnReturn() {
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        // The permission request is also recorded as an activity started for result with code 702.
        // Taking it here leaves the settings intent as the next one read.
        assertEquals(702, shadowOf(home).getNextStartedActivityForResult().requestCode);
        shadowOf(app).denyPermissions(LOC);
        home.onRequestPermissionsResult(702, LOC, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        // When both permissions are denied, a dialog asks for them; its positive button opens the
        // app-details settings with code 712.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开您的定位权限，为您查找身边的维护服务",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(712, settings.requestCode);

        // Back from the settings still without the permission: no location.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0.0, GlobalConfig.latitude, 0);

        // With the permission granted and the same settings result delivered again, location
        // starts and the fix arrives.
        shadowOf(app).grantPermissions(LOC);
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(deviceAt("latitude", "22.543099"), GlobalConfig.latitude, 1e-9);
    }
}
