/*
 * Tests the routes screen MylineActivity and the region picker that edits or adds a route. It
 * covers toggling the return trip, deleting, changing a start, adding a route through
 * AddCarLineActivity's picker fragments, refused changes, and keeping region lists fetched
 * earlier. pick drives the three picker columns in order, because each column fills only after a
 * tap in the previous one. Route changes are checked both in the list and in the server store's
 * routeLines table.
 */
package com.sysatec.vtsp.cargo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.MylineActivity;
import com.sysatec.vtsp.activity.SelCityActivity;
import com.sysatec.vtsp.mainFragment.AddCarLineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoutesTest extends CargoTestBase {

    /**
     * Opens the routes screen and waits for the given row count. The activity is passed back
     * through the one-element array, because the return value is the list.
     */
    static ListView openRoutes(MylineActivity[] screen, final int rows) {
        screen[0] = open(MylineActivity.class);
        final ListView list = (ListView) screen[0].findViewById(R.id.mylist);
        waitUntil(rows + " routes", () -> rows(list) == rows);
        return list;
    }

    /** Picks a province, a city and a district (0 is 不限) in a three-column region picker. */
    static void pick(View root, int province, int city, int district) {
        // Each column is only tapped once it holds two rows, so the tap lands on loaded data.
        tapWhenShown((ListView) root.findViewById(R.id.choosecity_province), 2, province, R.id.loc_city_parent);
        tapWhenShown((ListView) root.findViewById(R.id.choosecity_city), 2, city, R.id.loc_city_parent);
        final ListView districts = (ListView) root.findViewById(R.id.choosecity_dic);
        // The district column must hold more than its first no-limit row. Picking district 0
        // leaves the choice at city level.
        waitUntil("districts", () -> rows(districts) > 1);
        assertTrue(shows(row(districts, 0), "不限"));
        tap(districts, district, R.id.loc_city_parent);
    }

    /**
     * Looks up one of the add screen's fragments by its tag string; fragment idles the looper
     * first so pending transactions have run.
     */
    static View addPage(AddCarLineActivity add, int tag) {
        return fragment(add, add.getString(tag)).getView();
    }

    @Test
    public void myRoutesToggleReturnTripAndDelete() {
        loginAs(1);
        MylineActivity[] screen = new MylineActivity[1];
        final ListView list = openRoutes(screen, 2);
        assertTrue(shows(row(list, 0), "江苏省 苏州市"));
        // Tapping open_back stores isopenReturnTrip 1 for route 1, and the row's button then
        // offers to close the return trip.
        tap(list, 0, R.id.open_back);
        waitUntil("return trip on", () -> text(row(list, 0), R.id.tv_back).equals("关闭回程"));
        assertEquals("1", server.store().find("routeLines", "routeLineId", "1").get("isopenReturnTrip").getAsString());

        // Deleting needs the confirm dialog. Afterwards both the list and owner 1's rows in the
        // store drop to one.
        tap(list, 1, R.id.del_item);
        tapInDialog("确定");
        waitUntil("one route left", () -> rows(list) == 1);
        assertEquals(1, server.store().where("routeLines", "ownerId", "1").size());
    }

    @Test
    public void routeStartChangesToAPickedDistrict() {
        loginAs(1);
        MylineActivity[] screen = new MylineActivity[1];
        final ListView list = openRoutes(screen, 2);
        tap(list, 0, R.id.start_city_parent);
        SelCityActivity sel = open(SelCityActivity.class, started(SelCityActivity.class));
        // Picks province 1, city 1, district 1. The start district becomes 440104 while the end
        // stays 440305, so only the start was changed.
        pick(sel.getWindow().getDecorView(), 1, 1, 1);
        waitUntil("route list shows the change", () -> shows(row(list, 0), "广东省 广州市"));
        JsonObject route = server.store().find("routeLines", "routeLineId", "1");
        assertEquals("440104", route.get("startDistrictId").getAsString());
        assertEquals("440305", route.get("endDistrictId").getAsString());
    }

    @Test
    public void routeIsAddedFromPickedStartAndEnd() {
        loginAs(1);
        MylineActivity[] screen = new MylineActivity[1];
        final ListView list = openRoutes(screen, 2);
        screen[0].findViewById(R.id.basetop_right).performClick();
        AddCarLineActivity add = open(AddCarLineActivity.class, started(AddCarLineActivity.class));
        // The start tap brings up the tag02 picker page. District 0 there gives a two-part start,
        // while the end picker on tag03 with district 1 gives three parts.
        addPage(add, R.string.addline_frame_tag01).findViewById(R.id.start_city_parent).performClick();
        pick(addPage(add, R.string.addline_frame_tag02), 0, 1, 0);
        View form = addPage(add, R.string.addline_frame_tag01);
        waitUntil("start shown", () -> text(form, R.id.start_city).equals("江苏省 南京市"));
        form.findViewById(R.id.final_city_parent).performClick();
        pick(addPage(add, R.string.addline_frame_tag03), 1, 0, 1);
        waitUntil("end shown", () -> text(form, R.id.final_city).equals("广东省 深圳市 福田区"));
        form.findViewById(R.id.sure_btn).performClick();
        waitUntil("route list shows the new route", () -> rows(list) == 3);
        assertTrue(shows(row(list, 2), "江苏省 南京市"));
        // Saving finishes the add screen, and the routes list that stayed open shows the new route
        // as its third row.
        assertTrue(add.isFinishing());
    }

    @Test
    public void noRoutesAndRefusedChangesShowTheirMessages() {
        loginAs(2);
        final MylineActivity lines = open(MylineActivity.class);
        waitUntil("empty state", () -> shows(lines, "暂无行车路线"));
        lines.findViewById(R.id.noReslutButton).performClick();
        AddCarLineActivity add = open(AddCarLineActivity.class, started(AddCarLineActivity.class));
        // Saving before any start is picked is refused with a toast.
        addPage(add, R.string.addline_frame_tag01).findViewById(R.id.sure_btn).performClick();
        waitForToast("请先选择出发城市");

        // Asks to change route 1 as owner 2, whose route list was just shown empty. The server
        // refuses and a failure toast shows.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), SelCityActivity.class);
        other.putExtra("routeLineId", 1);
        other.putExtra("selType", 1);
        other.putExtra("Province", "320000");
        other.putExtra("City", "320500");
        SelCityActivity sel = open(SelCityActivity.class, other);
        pick(sel.getWindow().getDecorView(), 0, 0, 0);
        waitForToast("操作失败");
    }

    @Test
    public void regionsFetchedOnTheCargoTabAreKeptForRoutes() {
        // The cargo tab's city picker loads the regions. Removing a region row from the store
        // afterwards must not change what the route picker lists: it still shows two provinces and
        // two cities.
        chooseCity("320500");
        View tab = openCargoTab();
        tab.findViewById(R.id.FromCity).performClick();
        tapWhenShown((ListView) tab.findViewById(R.id.city_list), 3, 1, R.id.loc_city_parent);
        waitUntil("cities", () -> rows((ListView) tab.findViewById(R.id.dist_list)) == 3);

        server.store().table("regions").remove(0);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SelCityActivity.class);
        final View sel = open(SelCityActivity.class, edit).getWindow().getDecorView();
        tapWhenShown((ListView) sel.findViewById(R.id.choosecity_province), 2, 0, R.id.loc_city_parent);
        assertEquals(2, rows((ListView) sel.findViewById(R.id.choosecity_city)));
    }
}
