/*
 * Drives the owner's vehicle list through Robolectric against the test server. Each test logs an
 * owner in and reaches the list either through the me tab's entry (tapMyVehicles) or by opening it
 * directly. It then checks the rows, the vehicles stored on the server and the screens that are
 * started. tapMyVehicles, openList and rows all work through the shared list field, so openList or
 * start must assign it before rows is read.
 */
package com.sysatec.vtsp.vehicles;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddCarActivity;
import com.sysatec.vtsp.activity.HomeEntActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's vehicles: listed, one made the default, one deleted. */
public class MyCarListTest extends VehicleScreens {

    /**
     * The screen under test; rows() reads its RecyclerView, so each test assigns it first.
     */
    private MyCarListActivity list;

    /** The me tab's "my vehicles", tapped. */
    private Intent tapMyVehicles() {
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        // Tab index 3 is the tab holding the ToCarList entry; idling the main looper lets the tab
        // switch settle before that entry is clicked.
        tapTab(home, 3);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.ToCarList).performClick();
        // Returns the started intent without launching it, so callers can start it or, when logged
        // out, just check which screen it names.
        return nextStarted();
    }

    private RecyclerView rows() {
        return (RecyclerView) list.findViewById(R.id.rvList);
    }

    private void openList(final String shown) {
        list = start(tapMyVehicles());
        // Blocks until the swipe layout shows the given plate, which means the list reply has been
        // drawn.
        waitFor(list.findViewById(R.id.swipeLayout), shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listSetDefaultAndDelete() {
        owner1();
        openList("苏E12345");
        assertTrue(shows(item(rows(), 0), "默认车辆"));
        assertTrue(shows(item(rows(), 1), "设置为默认车辆"));

        // Tapping row 1's default control makes vehicle 2 the default; the change arrives in a
        // server reply, so the test polls the global owner info rather than asserting at once.
        item(rows(), 1).findViewById(R.id.isdefault_parent).performClick();
        waitUntil("the new default", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                
                return GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId == 2;
            }
        });
        // The stored data marks the new default with defaultVehicle and clears the old one's
        // isDefault, which are two different fields.
        assertEquals(1, vehicle(2).get("defaultVehicle").getAsInt());
        assertEquals(0, vehicle(1).get("isDefault").getAsInt());
        boolean told = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // The |= keeps told true once any broadcast with that action is seen, whatever order
            // the broadcasts came in.
            told |= "MyDefaultCarChangeReceiver".equals(sent.getAction());
        }
        assertTrue(told);
        waitFor(item(rows(), 1), "默认车辆");

        item(rows(), 0).findViewById(R.id.carDel).performClick();
        // The delete button opens a confirmation dialog, which is taken as the latest dialog
        // shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "确定要删除 苏E12345?"));
        assertShowsWhole(confirm.getWindow().getDecorView(), "确定");
        assertShowsWhole(confirm.getWindow().getDecorView(), "取消");
        confirm.findViewById(R.id.ButtomOK).performClick();
        // Requires both conditions, so a list that is still empty or unloaded cannot pass for one
        // with only the deleted plate gone.
        waitUntil("the list without it", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shows(list.findViewById(R.id.swipeLayout), "苏E12345")
                        && shows(list.findViewById(R.id.swipeLayout), "苏E67890");
            }
        });
        assertNull(vehicle(1));
    }

    @Test
    public void manyVehiclesBringTheReminder() {
        owner1();
        // Adds four vehicles; the plate, operation number and VIN each end in i, which keeps the
        // vehicles 1..4 distinct.
        for (int i = 1; i <= 4; i++) {
            server.call("owner/vehicle/AddOwnerVehicle.do", "ownerId", "1", "carNo", "苏E-B000" + i, "cardColor", "2",
                    "vehicleType", "H01", "operationNo", "苏交运管32050010" + i, "vin", "LFV3A23C0J300010" + i);
        }
        openList("苏E12345");
        View remind = list.findViewById(R.id.RemindCar);
        // With this many vehicles the reminder banner must be shown; tapping it starts
        // HomeEntActivity, and its close button hides it.
        assertEquals(View.VISIBLE, remind.getVisibility());
        remind.performClick();
        assertEquals(HomeEntActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.CloseRemind).performClick();
        assertEquals(View.GONE, remind.getVisibility());
    }

    @Test
    public void noVehiclesNoAccountOrNoLogin() {
        chooseCity("320500");
        // Owner 2 has no vehicles, so the list shows the empty state, no reminder, and a button
        // that leads to AddCarActivity.
        loginAs(2);
        list = start(tapMyVehicles());
        waitFor(list.findViewById(R.id.stateParent), "您车库尚无车辆");
        assertEquals(View.GONE, list.findViewById(R.id.RemindCar).getVisibility());
        list.findViewById(R.id.noReslutButton).performClick();
        assertEquals(AddCarActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once the owner row is deleted, a freshly opened list gets the server's "user does not
        // exist" answer.
        server.store().delete("owners", "ownerId", "2");
        list = open(MyCarListActivity.class);
        waitFor(list.findViewById(R.id.stateParent), "用户不存在");

        // Lets pending replies finish before the global state and the stored ownerId are cleared;
        // with no login, the tab entry then points to LoginByPhoneActivity.
        waitForReplies();
        GlobalConfig.destroyGlobal();
        SharedPreferencesUtils.setString(list, "ownerId", "");
        assertEquals(LoginByPhoneActivity.class.getName(), tapMyVehicles().getComponent().getClassName());
    }
}
