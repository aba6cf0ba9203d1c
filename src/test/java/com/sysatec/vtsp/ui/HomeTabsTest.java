package com.sysatec.vtsp.ui;

import android.view.View;
import android.widget.GridView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;

import org.junit.Test;

import java.util.concurrent.Callable;

public class HomeTabsTest extends ScreenTestBase {

    @Test
    public void theFourTabsShowWhatTheServerGave() {
        chooseCity("320500");
        loginAs(1);
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        GridView tabs = (GridView) home.findViewById(R.id.MainBtnGv);
        String[] shown = {"苏州顺达汽车维修有限公司", "苏州顺达汽车维修有限公司", "热轧钢卷", "老王"};
        for (int i = 0; i < 4; i++) {
            tabs.getAdapter().getView(i, null, tabs).findViewById(R.id.mainBtnParent).performClick();
            final View content = home.findViewById(R.id.FrameContent);
            final String text = shown[i];
            waitUntil(text, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shows(content, text);
                }
            });
        }
    }
}
