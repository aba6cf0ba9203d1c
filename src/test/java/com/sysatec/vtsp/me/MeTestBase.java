package com.sysatec.vtsp.me;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.me.FrameSetting;

/** The me area's helpers: home opened on the me tab, taps in its dialogs, the SMS codes sent. */
public abstract class MeTestBase extends ScreenTestBase {

    /** Home (city 苏州) with the me tab chosen. */
    protected HomeMainUiActivity openMeTab() {
        chooseCity("320500");
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        tapTab(home, 3);
        return home;
    }

    /** The me tab's fragment, for what a gesture starts (pull to refresh). */
    protected static FrameSetting meTab(HomeMainUiActivity home) {
        return (FrameSetting) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.app_frame_tag04));
    }

    /** Taps the text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        tap(latestDialog(), text);
    }

    /** The code the stand-in SMS gateway sent to the mobile. */
    protected String smsCode(String mobile) {
        return server.store().find("smsCodes", "mobile", mobile).get("code").getAsString();
    }
}
