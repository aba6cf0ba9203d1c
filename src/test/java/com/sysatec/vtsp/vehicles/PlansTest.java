/*
 * Checks the maintenance-plan list and its editor for the owner's vehicles against the test
 * server. openPlans logs owner 1 in and waits for the list, plan reads a row, and tapPlan opens a
 * row and starts the editor it launches, so openPlans must run first. Row 0 already has a plan and
 * opens read-only. Row 1 has none and opens for editing, where saving either updates the stored
 * vehicle or is refused.
 */
package com.sysatec.vtsp.vehicles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddCarActivity;
import com.sysatec.vtsp.activity.AddCarPlan;
import com.sysatec.vtsp.activity.MyCarListOkActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The maintenance plans of the owner's vehicles. */
public class PlansTest extends VehicleScreens {

    /**
     * Set by openPlans, or by open in the no-vehicle test, before plan() reads its list.
     */
    private MyCarListOkActivity plans;

    private View plan(int position) {
        return item((RecyclerView) plans.findViewById(R.id.rvList), position);
    }

    private void openPlans() {
        owner1();
        plans = open(MyCarListOkActivity.class);
        waitFor(plans.findViewById(R.id.swipeLayout), "苏E67890");
    }

    private AddCarPlan tapPlan(int position) {
        plan(position).findViewById(R.id.carListParent).performClick();
        // Builds and sets up the activity named by the intent that the row tap started.
        return start(nextStarted());
    }

    @Test
    public void changeAVehiclesNextPlan() {
        openPlans();
        assertTrue(shows(plan(0), "下次维护时间：2030年03月01日"));
        assertTrue(shows(plan(1), "暂无维护计划"));
        AddCarPlan edit = tapPlan(1);
        for (String shown : new String[]{"编辑维护计划", "苏E67890", "轻型厢式货车", "6个月", "2025年08月20日", "86000公里"}) {
            assertTrue(shown, shows(edit, shown));
        }
        edit.findViewById(R.id.TvDate).performClick();
        // Turns the date picker's wheels to indexes 1, 5 and 9; the later check expects next year,
        // month 06, day 10, so each index picks that position in its wheel.
        pick(edit, 1, 5, 9);
        ((EditText) edit.findViewById(R.id.EdtNextTime)).setText("95000");
        edit.findViewById(R.id.save_car).performClick();
        waitFinished(edit);
        // The saved mileage is stored on vehicle 2, and the list reloads with the picked date,
        // e.g. current year 2025 gives "2026年06月10日".
        assertEquals(95000, vehicle(2).get("planVisaMil").getAsInt());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        waitFor(plans.findViewById(R.id.swipeLayout), "下次维护时间：" + year + "年06月10日");
    }

    @Test
    public void aPlanMadeIsOnlyShownAndOneBelowTheLastMileageIsRefused() {
        openPlans();
        AddCarPlan made = tapPlan(0);
        assertTrue(shows(made, "维护计划详情"));
        assertTrue(shows(made, "2030年03月01日"));
        assertEquals("120000", text(made, R.id.EdtNextTime));
        // A vehicle that already has a plan gets a disabled mileage field and no save button.
        assertFalse(made.findViewById(R.id.EdtNextTime).isEnabled());
        assertEquals(View.GONE, made.findViewById(R.id.save_car).getVisibility());

        AddCarPlan edit = tapPlan(1);
        edit.findViewById(R.id.TvDate).performClick();
        pick(edit, 1, 5, 9);
        ((EditText) edit.findViewById(R.id.EdtNextTime)).setText("50000");
        edit.findViewById(R.id.save_car).performClick();
        waitForToast("计划维护里程小于上次维护里程");
        assertFalse(edit.isFinishing());
        assertFalse(vehicle(2).has("planVisaMil"));
    }

    @Test
    public void withoutVehiclesItLeadsToAddingOne() {
        chooseCity("320500");
        loginAs(2);
        plans = open(MyCarListOkActivity.class);
        // Owner 2 has no vehicles, so the empty state's button leads to AddCarActivity.
        waitFor(plans.findViewById(R.id.stateParent), "暂无维护计划");
        plans.findViewById(R.id.noReslutButton).performClick();
        assertEquals(AddCarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
