/*
 * Opens home for city 320500 while logged in, then taps each of the four tabs in turn and waits
 * for the content frame to show that tab's expected text.
 */
package com.sysatec.vtsp.ui;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;

import org.junit.Test;

public class HomeTabsTest extends ScreenTestBase {

    @Test
    public void theFourTabsShowWhatTheServerGave() {
        chooseCity("320500");
        loginAs(1);
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        String[] shown = {"苏州顺达汽车维修有限公司", "苏州顺达汽车维修有限公司", "热轧钢卷", "老王"};
        for (int i = 0; i < 4; i++) {
            tapTab(home, i);
            waitFor(home.findViewById(R.id.FrameContent), shown[i]);
        }
    }
}
