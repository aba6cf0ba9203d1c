/*
 * Opens the vehicle list as owner 1 and reaches a vehicle's editor through its row's edit button,
 * or its details through the row itself. Row 1 is a pending vehicle whose type and load can still
 * be changed. Row 0 is an approved vehicle whose type and plate show as fixed text, and saving it
 * changes only the load. From the editor, the plan button starts the maintenance-plan screen for a
 * result with request code 102; a saved plan is stored on the vehicle and its result makes the
 * editor finish. The last test walks the plan's refusals: a past day, a mileage below the last
 * one, and a plan with no vehicle yet.
 */
package com.sysatec.vtsp.vehicles;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddCarActivity;
import com.sysatec.vtsp.activity.AddPlanActivity;
import com.sysatec.vtsp.activity.CarDetialActivity;
import com.sysatec.vtsp.activity.EditCarActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A vehicle's details, its editing, and the maintenance plan added from the editor. */
public class EditCarTest extends VehicleScreens {

    /**
     * Set by edit so the last test can go back to the list and open the add screen.
     */
    private MyCarListActivity list;

    /** The editor of the list's row, opened by its "编辑". */
    private EditCarActivity edit(int position) {
        owner1();
        list = carList();
        // Row 0 holds vehicle 1, the approved one, and row 1 holds vehicle 2, the pending one.
        carRow(list, position).findViewById(R.id.carEdit).performClick();
        Intent next = nextStarted();
        assertEquals(EditCarActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    @Test
    public void editAPendingVehicle() {
        EditCarActivity edit = edit(1);
        assertEquals("苏E", text(edit, R.id.licenceType));
        // The stored plate 苏E67890 is split into its prefix and its number for editing.
        assertEquals("67890", text(edit, R.id.edit_licenceNo));
        assertEquals("蓝色", text(edit, R.id.carColor));
        assertEquals("轻型厢式货车", text(edit, R.id.VehicleType));
        edit.findViewById(R.id.selVehicleType).performClick();
        waitPicker(edit);
        pick(edit, 1);
        ((EditText) edit.findViewById(R.id.loadEd)).setText("3.5");

        edit.findViewById(R.id.add_plan).performClick();
        // The plan screen is started for a result, so it is read here rather than through
        // nextStarted.
        ShadowActivity.IntentForResult plan = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AddPlanActivity.class.getName(), plan.intent.getComponent().getClassName());
        assertEquals(102, plan.requestCode);
        assertEquals(2, plan.intent.getIntExtra("ownerVehicleId", 0));

        edit.findViewById(R.id.save_car).performClick();
        waitFinished(edit);
        JsonObject car = vehicle(2);
        assertEquals("H02", car.get("vehicleTypeCode").getAsString());
        assertEquals("重型厢式货车", car.get("vehicleTypeName").getAsString());
        assertEquals(3.5, car.get("loadCapacity").getAsDouble(), 0);
        // The editor saves the plate as prefix and number joined with no dash.
        assertEquals("苏E67890", car.get("carNo").getAsString());
    }

    @Test
    public void anApprovedVehicleKeepsItsPlateColourAndType() {
        EditCarActivity edit = edit(0);
        assertTrue(shows(edit.findViewById(R.id.VcarTypeT), "重型半挂牵引车"));
        assertTrue(shows(edit.findViewById(R.id.VlinceT), "苏E12345"));
        // For an approved vehicle the type picker row is hidden and a tip is shown instead.
        assertEquals(View.GONE, edit.findViewById(R.id.VcarTypeP).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.passCarTips).getVisibility());
        // Tapping the type row changes nothing: the stored type is still H01 after saving, while
        // the load becomes 45.
        edit.findViewById(R.id.selVehicleType).performClick();
        ((EditText) edit.findViewById(R.id.loadEd)).setText("45");
        edit.findViewById(R.id.save_car).performClick();
        waitFinished(edit);
        assertEquals("H01", vehicle(1).get("vehicleTypeCode").getAsString());
        assertEquals(45.0, vehicle(1).get("loadCapacity").getAsDouble(), 0);
    }

    @Test
    public void detailsLeadToEditAndHistory() {
        owner1();
        list = carList();
        carRow(list, 0).findViewById(R.id.carListParent).performClick();
        CarDetialActivity detail = start(nextStarted());
        for (String shown : new String[]{"苏E12345", "黄色", "重型半挂牵引车", "苏交运管320500001", "LZZ1CLSB0JA000001",
                "40吨", "60立方", "13米", "下次保养提醒：2030年03月01日   120000公里"}) {
            // The expected text doubles as the failure message, so a failing run names the missing
            // value.
            assertTrue(shown, shows(detail, shown));
        }
        detail.findViewById(R.id.to_add_plan).performClick();
        Intent history = nextStarted();
        assertEquals(HealthFileActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("ownerVehicleId", 0));
        assertEquals("苏E12345", history.getStringExtra("selCarNum"));
        detail.findViewById(R.id.basetop_right).performClick();
        Intent editor = nextStarted();
        assertEquals(EditCarActivity.class.getName(), editor.getComponent().getClassName());
        // The detail screen hands the editor carStatus 4 for this approved vehicle, and that
        // editor shows the type as fixed text.
        assertEquals(4, editor.getIntExtra("carStatus", 0));
        assertEquals("重型半挂牵引车", ((TextView) ((Activity) start(editor)).findViewById(R.id.VcarTypeT)).getText().toString());
    }

    /** Picks the day on the plan's date picker: year from this one, month and day from 1. */
    private static void pickDay(AddPlanActivity plan, int yearsAhead, int month, int day) {
        plan.findViewById(R.id.sel_carDate).performClick();
        // The picker's month and day columns count from zero, so 10 June is picked as month index
        // 5 and day index 9; the year column counts from this year.
        pick(plan, yearsAhead, month - 1, day - 1);
    }

    @Test
    public void setTheNextMaintenanceFromTheEditor() {
        EditCarActivity edit = edit(1);
        edit.findViewById(R.id.add_plan).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        AddPlanActivity plan = start(asked.intent);
        pickDay(plan, 1, 6, 10);
        // One year ahead, matching the yearsAhead of 1 just picked.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals(year + "年06月10日", text(plan, R.id.tv_date));
        ((EditText) plan.findViewById(R.id.tv_mils)).setText("95000");
        plan.findViewById(R.id.save_car).performClick();
        waitFinished(plan);
        // The plan screen finishes with result code 102, the same value as its request code.
        assertEquals(102, shadowOf(plan).getResultCode());
        Calendar day = Calendar.getInstance();
        // planVisaDate is stored in milliseconds; read back through a Calendar, it must fall in
        // that year on day 10, checked as 9 after subtracting one.
        day.setTimeInMillis(vehicle(2).get("planVisaDate").getAsLong());
        assertEquals(year, day.get(Calendar.YEAR));
        assertEquals(9, day.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(95000, vehicle(2).get("planVisaMil").getAsInt());

        // Handing the plan's result back to the editor makes the editor finish as well.
        shadowOf(edit).receiveResult(asked.intent, 102, shadowOf(plan).getResultIntent());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aPlanIsRefusedInThePastBelowTheLastMileageOrWithoutAVehicle() {
        EditCarActivity edit = edit(1);
        edit.findViewById(R.id.add_plan).performClick();
        AddPlanActivity plan = start(shadowOf(edit).getNextStartedActivityForResult().intent);
        ((EditText) plan.findViewById(R.id.tv_mils)).setText("50000");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (yesterday.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            // Yesterday's zero-based month and its day are passed as the 1-based values pickDay
            // expects.
            pickDay(plan, 0, yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        } else {
            // on 1 January the picker, which starts at this year, offers no past day
            ((TextView) plan.findViewById(R.id.tv_date)).setText(AddPlanActivity.getTime(yesterday.getTime()));
            ((EditText) plan.findViewById(R.id.tv_mils)).setText("50000"); // so the form reads the date
        }
        plan.findViewById(R.id.save_car).performClick();
        assertEquals("维护计划不能小于今天", ShadowToast.getTextOfLatestToast());

        // A future day with mileage 50000 passes the date check, and the server's reply then
        // refuses it in a dialog as below the last mileage.
        pickDay(plan, 1, 6, 10);
        plan.findViewById(R.id.save_car).performClick();
        waitUntil("the refusal", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && shows(latestDialog(), "计划维护里程小于上次维护里程");
            }
        });
        assertFalse(plan.isFinishing());
        // Neither refusal stored anything, so the vehicle still has no planVisaDate.
        assertFalse(vehicle(2).has("planVisaDate"));

        list.findViewById(R.id.basetop_right).performClick();
        AddCarActivity add = start(nextStarted());
        // From the add screen the plan starts through plain nextStarted; with no vehicle saved
        // yet, saving the plan is refused with a toast.
        add.findViewById(R.id.add_plan).performClick();
        AddPlanActivity noCar = start(nextStarted());
        pickDay(noCar, 1, 6, 10);
        ((EditText) noCar.findViewById(R.id.tv_mils)).setText("95000");
        noCar.findViewById(R.id.save_car).performClick();
        assertEquals("无法获取车辆信息！", ShadowToast.getTextOfLatestToast());
    }
}
