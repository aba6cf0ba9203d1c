/*
 * Exercises the record screens for one vehicle (HealthFileActivity, started from a row of the
 * vehicle list) and for all of an owner's vehicles (HomeCarFileActivity). Each screen has a
 * maintenance tab and an inspection tab, switched by colBtn2. tab and fragment find a tab's
 * fragment in the activity's support fragment manager, history logs owner 1 in and starts a row's
 * history screen, and waitRows polls an adapter's count. The tests load records, page and refresh
 * them, point the client at a dead address to see a failed refresh, and seed or delete server rows
 * to reach the empty and missing cases.
 */
package com.sysatec.vtsp.vehicles;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.frame.HealthFrameMaintenance;
import com.sysatec.vtsp.frame.HealthFrameTest;
import com.sysatec.vtsp.frame.HomeHealthFrame2;
import com.sysatec.vtsp.frame.HomePunishFrame;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.volley.MyVolleyUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Maintenance and inspection records: of one vehicle, and of all the owner's vehicles. */
public class RecordsTest extends VehicleScreens {

    /** The view of the activity's tab fragment of the class. */
    private static View tab(FragmentActivity activity, Class<? extends Fragment> cls) {
        // The first fragment of the class wins; when none is found the helper fails the test with
        // an AssertionError rather than returning null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Same search as tab, but returns the typed fragment, so a test can call its onRefresh
     * directly.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void waitRows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses >=, so a page that brings more rows than asked for still ends the wait.
                return list.getAdapter().getItemCount() >= count;
            }
        });
    }

    /** The history of the vehicle list's row, opened by its "历史记录". */
    private HealthFileActivity history(int position) {
        owner1();
        // Each vehicle row has its own "历史记录" entry, and that entry starts the history screen.
        carRow(carList(), position).findViewById(R.id.itemToHealth).performClick();
        return start(nextStarted());
    }

    @Test
    public void aVehiclesMaintenanceAndInspections() {
        HealthFileActivity file = history(0);
        View fixes = tab(file, HealthFrameMaintenance.class);
        waitFor(fixes, "苏州通达汽修厂");
        RecyclerView list = (RecyclerView) fixes.findViewById(R.id.rv_list);
        assertTrue(shows(item(list, 0), "苏E12345   下次保养提醒：2030年03月01日 120000公里"));
        assertTrue(shows(item(list, 1), "苏州市苏州通达汽修厂"));
        assertTrue(shows(item(list, 1), "2025年06月10日  98000"));
        // Nine rows: row 0 is the summary with plate and next reminder, then seven records, then
        // the load-more footer.
        assertEquals(1 + 7 + 1, list.getAdapter().getItemCount());

        // colBtn2 switches to the inspection tab, whose fragment is looked up after the switch.
        file.findViewById(R.id.colBtn2).performClick();
        View checks = tab(file, HealthFrameTest.class);
        waitFor(checks, "苏州机动车检测站");
        RecyclerView checkList = (RecyclerView) checks.findViewById(R.id.rv_list);
        assertTrue(shows(item(checkList, 1), "检测日期:2025年04月22日    综合性能检测    合格"));
        assertTrue(shows(item(checkList, 2), "不合格"));
    }

    @Test
    public void aRefreshCutOffKeepsTheRecordsAndStopsItsSpinner() {
        HealthFileActivity file = history(0);
        View fixes = tab(file, HealthFrameMaintenance.class);
        waitFor(fixes, "苏州通达汽修厂");
        file.findViewById(R.id.colBtn2).performClick();
        View checks = tab(file, HealthFrameTest.class);
        waitFor(checks, "苏州机动车检测站");
        // Saves the base URL and points requests at port 1 on the local host, where nothing
        // listens; the finally block restores it even if an assertion fails, because later tests
        // share the field.
        String server = MyVolleyUtils.OutBasic;
        MyVolleyUtils.OutBasic = "http://127.0.0.1:1/"; // nothing answers there
        try {
            refreshFails(fixes, fragment(file, HealthFrameMaintenance.class));
            refreshFails(checks, fragment(file, HealthFrameTest.class));
        } finally {
            MyVolleyUtils.OutBasic = server;
        }
    }

    /**
     * Turns on the spinner as a pull gesture would, calls onRefresh directly, and waits for the
     * failed reply. The spinner must then be off and the row count unchanged.
     */
    private static void refreshFails(View tab, SwipeRefreshLayout.OnRefreshListener frame) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.swipeLayout);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_list);
        int rows = list.getAdapter().getItemCount();
        swipe.setRefreshing(true);
        frame.onRefresh();
        waitForReplies();
        assertFalse(swipe.isRefreshing());
        // the records and the load-more footer are still there
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void aVehicleWithoutRecordsOrNoLongerThereSaysSo() {
        // Adds a third vehicle without records, which becomes row 2; checking resultCode "0000"
        // first makes sure the add succeeded before the UI is tested.
        JsonObject fresh = server.call("owner/vehicle/AddOwnerVehicle.do", "ownerId", "1", "carNo", "苏E-A8888",
                "cardColor", "2", "vehicleType", "H02", "operationNo", "苏交运管320500099", "vin", "LFV3A23C0J3000099");
        assertEquals("0000", fresh.get("resultCode").getAsString());
        owner1();
        MyCarListActivity list = carList();
        carRow(list, 2).findViewById(R.id.itemToHealth).performClick();
        HealthFileActivity file = start(nextStarted());
        waitFor(tab(file, HealthFrameMaintenance.class), "你暂时没有维护记录");

        // removed elsewhere while the list still shows it
        server.call("owner/vehicle/DeleteOwnerVehicle.do", "ownerId", "1", "ownerVehicleId", "1");
        // Row 0 is still shown for vehicle 1 after the server deleted it, so its history reports
        // that the vehicle does not exist.
        carRow(list, 0).findViewById(R.id.itemToHealth).performClick();
        file = start(nextStarted());
        waitFor(tab(file, HealthFrameMaintenance.class), "车辆信息不存在");
    }

    @Test
    public void allMyRecordsRefreshedAndLoadedMore() {
        owner1();
        HomeCarFileActivity file = open(HomeCarFileActivity.class);
        final RecyclerView fixes = (RecyclerView) tab(file, HomeHealthFrame2.class).findViewById(R.id.rvList);
        waitFor(fixes, "园区轻卡快修");
        assertTrue(shows(item(fixes, 0), "苏E67890"));
        assertTrue(shows(item(fixes, 0), "2025年08月20日  86000公里"));
        // Scrolling to the last position, the footer, triggers the next page; 13 rows means 12
        // records plus the footer, with the twelfth record at index 11.
        fixes.scrollToPosition(fixes.getAdapter().getItemCount() - 1);
        waitRows(fixes, 12 + 1);
        assertTrue(shows(item(fixes, 11), "2023年12月16日  58900公里"));

        JsonObject rec = new JsonObject();
        rec.addProperty("ownerVehicleId", 1);
        rec.addProperty("entName", "相城快保");
        // Stamped with the current time, so after the refresh this record is expected at row 0.
        rec.addProperty("recTime", System.currentTimeMillis());
        rec.addProperty("mileage", 99000);
        server.store().insert("fixRecs", "fixRecId", rec);
        fragment(file, HomeHealthFrame2.class).onRefresh();
        waitUntil("the new record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(item(fixes, 0), "相城快保");
            }
        });

        file.findViewById(R.id.colBtn2).performClick();
        View checks = tab(file, HomePunishFrame.class);
        waitFor(checks, "吴江安检中心");
        // The all-vehicles inspection tab is a ListView; row 0 is built from its adapter with
        // getView rather than read from laid-out children.
        ListView list = (ListView) checks.findViewById(R.id.mylist);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(shows(first, "苏E67890"));
        assertTrue(shows(first, "检测日期 :2025年07月15日    安全技术检验    合格"));

        JsonObject check = new JsonObject();
        check.addProperty("ownerVehicleId", 2);
        check.addProperty("entName", "相城检测站");
        check.addProperty("inspectDate", System.currentTimeMillis());
        check.addProperty("inspectResult", "合格");
        server.store().insert("checkRecs", "checkRecId", check);
        // This tab is refreshed by a touch drag rather than a direct onRefresh call, so the pull
        // gesture itself is covered.
        pullDown(checks.findViewById(R.id.refresh_view));
        waitFor(checks, "相城检测站");
    }

    /** A finger dragging the view down from its top. */
    private static void pullDown(View view) {
        // Touches down at y 10, then moves at y 60, 110, … 510 (ten moves, each timed y ms after
        // the start), and lifts at y 510 after 600 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 510; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 510, 0));
    }

    @Test
    public void withoutVehiclesOrAccountTheRecordsSaySo() {
        chooseCity("320500");
        loginAs(2);
        HomeCarFileActivity file = open(HomeCarFileActivity.class);
        // Owner 2 has no vehicles, so both tabs show their empty-record messages; once the owner
        // row is deleted, the maintenance tab shows the server's "user does not exist".
        waitFor(tab(file, HomeHealthFrame2.class), "您暂时没有维护记录");
        file.findViewById(R.id.colBtn2).performClick();
        waitFor(tab(file, HomePunishFrame.class), "你暂时没有检测记录");

        server.store().delete("owners", "ownerId", "2");
        file = open(HomeCarFileActivity.class);
        waitFor(tab(file, HomeHealthFrame2.class), "用户不存在");
    }
}
