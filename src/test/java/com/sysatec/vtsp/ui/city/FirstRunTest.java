/*
 * Covers the first launch: the splash starts the city list, and tapping the third of its three
 * open cities starts home and stores that city under locCity. Once a city is stored, a later
 * splash goes straight to home. The second test holds the city request by stopping the Volley
 * queue and takes the screen through pause and stop. It then lets the reply arrive while the
 * screen is stopped, and checks that the list fills once the screen restarts.
 */
package com.sysatec.vtsp.ui.city;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.GuideActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.volley.MyVolley;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirstRunTest extends ScreenTestBase {

    @Test
    public void splashLeadsToCityListAndPickedCityToHome() {
        open(GuideActivity.class);
        // Idling the main looper for 700 ms lets the splash's delayed work run, so nextStarted can
        // then return what the splash started.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = nextStarted();
        assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());

        final CityActivity city = open(CityActivity.class, next);
        final ListView list = (ListView) city.findViewById(R.id.mylist);
        waitUntil("open cities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        });
        assertTrue(shows(city, "苏州市"));
        // Position 2 is the third city; its item_complain view takes the click, and the city code
        // 440300 must appear in locCity afterwards.
        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.item_complain).performClick();

        assertEquals(HomeMainUiActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "locCity", "").contains("440300"));

        // With locCity now stored, the same splash skips the city list.
        open(GuideActivity.class);
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(HomeMainUiActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aListCutOffByLeavingLoadsOnReturn() {
        // the queue holds the request until the screen has stopped, as a slow network would
        MyVolley.getRequestQueue().stop();
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class, intent(CityActivity.class)).setup();
        controller.pause().stop();
        MyVolley.getRequestQueue().start();
        // The reply is delivered while the screen is stopped, so the list can only fill on the way
        // back through restart and resume.
        waitForReplies();
        controller.restart().start().resume();
        final ListView list = (ListView) controller.get().findViewById(R.id.mylist);
        waitUntil("open cities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        });
    }
}
