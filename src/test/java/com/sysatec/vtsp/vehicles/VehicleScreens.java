package com.sysatec.vtsp.vehicles;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.views.wheel.WheelView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The vehicles area's helpers: rows of lists, the bottom pickers, replies awaited. */
public abstract class VehicleScreens extends ScreenTestBase {

    @org.junit.Before
    public void freshTypes() {
        // the app keeps the vehicle types it fetched for as long as it runs
        com.sysatec.vtsp.base.GlobalConfig.vehicleTypeList = new ArrayList<com.sysatec.vtsp.bean.VehicleType>();
    }

    /** Waits until a picker is shown over the screen. */
    protected static void waitPicker(final Activity activity) {
        waitUntil("the picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                List<WheelView> wheels = new ArrayList<WheelView>();
                collect(content.getChildAt(content.getChildCount() - 1), wheels);
                return !wheels.isEmpty();
            }
        });
    }

    /** Owner 1's vehicle list, opened and loaded. */
    protected com.sysatec.vtsp.activity.MyCarListActivity carList() {
        final com.sysatec.vtsp.activity.MyCarListActivity list = open(com.sysatec.vtsp.activity.MyCarListActivity.class);
        waitFor(list.findViewById(com.sysatec.vtsp.R.id.swipeLayout), "苏E");
        return list;
    }

    /** The view of the vehicle list's row. */
    protected static View carRow(Activity list, int position) {
        return item((RecyclerView) list.findViewById(com.sysatec.vtsp.R.id.rvList), position);
    }

    /** Logs owner 1 in at 苏州. */
    protected void owner1() {
        chooseCity("320500");
        loginAs(1);
    }

    /** Starts the screen the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitFinished(final Activity activity) {
        waitUntil(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Turns the wheels of the picker shown on the screen to the items and taps "确定". */
    protected static void pick(Activity activity, int... items) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<WheelView> wheels = new ArrayList<WheelView>();
        collect(picker, wheels);
        for (int i = 0; i < items.length; i++) wheels.get(i).setCurrentItem(items[i]);
        tap(picker, "确定");
    }

    private static void collect(View view, List<WheelView> wheels) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WheelView) wheels.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    protected JsonObject vehicle(int ownerVehicleId) {
        return server.store().find("vehicles", "ownerVehicleId", "" + ownerVehicleId);
    }
}
