/*
 * Opens the vehicle list as owner 1, taps its top-right button to start the add screen, and fills
 * the form through the shared pickers. The first test saves a complete form, checks the stored
 * vehicle, and checks that the list shows the new plate. The second expects one toast per kind of
 * bad entry: a short plate, a load of ".", and a plate the server already holds. It also checks
 * that the screen stays open and that the vehicles table keeps its 2 rows. The third taps save
 * with only the plate filled and expects no toast and nothing stored.
 */
package com.sysatec.vtsp.vehicles;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddCarActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Adding a vehicle from the vehicle list. */
public class AddCarTest extends VehicleScreens {

    /**
     * Kept from openAdd so the first test can check the list after the add screen has finished.
     */
    private MyCarListActivity list;

    private AddCarActivity openAdd() {
        owner1();
        list = carList();
        list.findViewById(R.id.basetop_right).performClick();
        Intent next = nextStarted();
        assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /** Fills the form as the user does: 苏E + number, 黄色, 重型厢式货车, the numbers typed. */
    private void fill(AddCarActivity add, String number) {
        add.findViewById(R.id.sel_licenceType).performClick();
        // Indexes 9 and 4 in the plate picker's two columns give the 苏E prefix that the first test
        // reads back.
        pick(add, 9, 4);
        ((EditText) add.findViewById(R.id.edit_licenceNo)).setText(number);
        add.findViewById(R.id.sel_carColor).performClick();
        pick(add, 1);
        add.findViewById(R.id.selVehicleType).performClick();
        waitPicker(add);
        pick(add, 1);
        ((EditText) add.findViewById(R.id.yingyunNo)).setText("苏交运管320500099");
        ((EditText) add.findViewById(R.id.vinNo)).setText("LFV3A23C0J3000099");
        ((EditText) add.findViewById(R.id.loadEd)).setText("18");
    }

    @Test
    public void addAVehicle() {
        AddCarActivity add = openAdd();
        fill(add, "a8888");
        assertEquals("苏E", text(add, R.id.licenceType));
        assertEquals("黄色", text(add, R.id.carColor));
        assertEquals("重型厢式货车", text(add, R.id.VehicleType));
        add.findViewById(R.id.save_car).performClick();
        waitFinished(add);
        // The lower-case a8888 typed in is stored upper-cased and joined to the prefix with a
        // dash, as 苏E-A8888.
        JsonObject car = server.store().find("vehicles", "carNo", "苏E-A8888");
        // 重型厢式货车 is stored as code H02 and 黄色 as cardColor 2; the load of 18 comes back as 18.0,
        // and the owner is the logged-in owner 1.
        assertEquals("H02", car.get("vehicleTypeCode").getAsString());
        assertEquals(2, car.get("cardColor").getAsInt());
        assertEquals(18.0, car.get("loadCapacity").getAsDouble(), 0);
        assertEquals(1, car.get("ownerId").getAsInt());
        waitFor(list.findViewById(R.id.swipeLayout), "苏E-A8888");
    }

    @Test
    public void aWrongPlateOrLoadOrATakenPlateIsRefused() {
        AddCarActivity add = openAdd();
        fill(add, "12");
        add.findViewById(R.id.save_car).performClick();
        // The plate check refuses before anything is sent, so the toast can be read at once
        // without waiting.
        assertEquals("车牌号输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_licenceNo)).setText("A8888");
        ((EditText) add.findViewById(R.id.loadEd)).setText(".");
        add.findViewById(R.id.save_car).performClick();
        assertEquals("载重、承重或车长输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.loadEd)).setText("18");
        ((EditText) add.findViewById(R.id.edit_licenceNo)).setText("12345");
        add.findViewById(R.id.save_car).performClick();
        // 苏E12345 is already on the server, so this refusal comes back in its reply and has to be
        // waited for.
        waitForToast("该车辆已存在");
        assertFalse(add.isFinishing());
        assertEquals(2, server.store().table("vehicles").size());
    }

    @Test
    public void nothingIsSentUntilTheFormIsComplete() {
        AddCarActivity add = openAdd();
        add.findViewById(R.id.sel_licenceType).performClick();
        pick(add, 9, 4);
        ((EditText) add.findViewById(R.id.edit_licenceNo)).setText("A8888");
        add.findViewById(R.id.save_car).performClick();
        // An incomplete form neither warns the user nor sends anything to the server.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(2, server.store().table("vehicles").size());
    }
}
