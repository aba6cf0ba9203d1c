/*
 * Drives the booking screen for shop 1 as owner 1 in city 320500, both set in @Before. book
 * reserves a slot directly through the server's AppointStation call, so a test can make a slot
 * taken or create an order to move. pick taps a day tab and then a station's slot in its flow
 * layout, waiting for server replies in between. Tests check the hand-off of a new order to
 * payment, the price by chosen car, the refusal of a slot booked meanwhile, and moving a slot from
 * the order detail. A moved slot goes on to payment while unpaid, and back to the detail once the
 * status is 2.
 */
package com.sysatec.vtsp.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BookingTest extends OrderScreens {

    @Before
    public void owner() {
        chooseCity("320500");
        loginAs(1);
    }

    /** Books shop 1's level-2 maintenance on a station and hour through the server, as the app would. */
    private int book(int day, int workStationId, int hour) {
        // Pads the start hour to two digits (9 gives "09"), but the end hour is sent unpadded (9
        // gives 10).
        String h = String.format("%02d", hour);
        // stationNo is workStationId modulo 100, so station 101 is number 1 and station 102 is
        // number 2.
        JsonObject reply = server.call("maintenance/station/AppointStation.do", "ownerId", "1", "entId", "1",
                "itemId", "1", "ownerVehicleId", "1", "workStationId", "" + workStationId, "stationNo", "" + (workStationId % 100),
                "date", day(day), "startTime", day(day) + " " + h, "endTime", day(day) + " " + (hour + 1));
        // Returns the new order's id from the reply's orderInfo, so tests can read or change that
        // order.
        return reply.getAsJsonObject("orderInfo").get("serOrderId").getAsInt();
    }

    private static AddEntAppointActivity openBooking(Intent in) {
        AddEntAppointActivity screen = open(AddEntAppointActivity.class, in);
        // Waits for the screen's initial requests, so its days, stations and price are loaded
        // before any tap.
        waitForReplies();
        return screen;
    }

    /** Picks a day's tab (0 today) and a slot (0 is 08:00) of a station (0 the first). */
    private static void pick(AddEntAppointActivity screen, int day, int station, int slot) {
        // The date tab reloads the stations, so the waits must come before the slot is taken from
        // the flow layout.
        item((RecyclerView) screen.findViewById(R.id.recyclerView_date), day).performClick();
        waitForReplies();
        ViewGroup slots = (ViewGroup) item((RecyclerView) screen.findViewById(R.id.listRyWei), station)
                .findViewById(R.id.flowlayout);
        // Slot indexes count hours from 08:00, so slot 1 is 09:00 and slot 3 is 11:00.
        slots.getChildAt(slot).performClick();
    }

    private AddEntAppointActivity bookingOfShop1() {
        Intent in = intent(AddEntAppointActivity.class);
        in.putExtra("entId", 1);
        in.putExtra("entSerId", 1);
        return openBooking(in);
    }

    /** Opens the order's detail and its "move the slot" button. */
    private static AddEntAppointActivity moveFromDetail(int serOrderId) {
        Intent in = intent(OrderDetialActivity.class);
        in.putExtra("serOrderId", serOrderId);
        OrderDetialActivity detail = open(OrderDetialActivity.class, in);
        waitForReplies();
        detail.findViewById(R.id.toChangeWei).performClick();
        return openBooking(waitStarted(AddEntAppointActivity.class));
    }

    @Test
    public void bookingASlotOpensPaymentOfTheNewOrder() {
        AddEntAppointActivity screen = bookingOfShop1();
        assertTrue(shows(screen, "二级维护"));
        // ￥480 is the default car's price before any car is picked.
        assertTrue(shows(screen.findViewById(R.id.OrderPriceTv), "￥480"));
        pick(screen, 1, 0, 1);
        assertTrue(shows(screen.findViewById(R.id.weiTv), "工位1 09:00"));
        screen.findViewById(R.id.sure_addpoint).performClick();

        Intent pay = waitStarted(PayAppointActivity.class);
        JsonObject order = order(pay.getIntExtra("serOrderId", 0));
        // The order's appointTime is the day and the zero-padded hour, the same form that book
        // sends as startTime.
        assertEquals(day(1) + " 09", order.get("appointTime").getAsString());
        assertEquals(480, pay.getFloatExtra("orderAmt", 0), 0);
        // A new booking is created with status 1 and only then goes on to payment.
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void thePriceFollowsTheChosenCarsTypeAlsoOnAnotherDay() {
        // Changes vehicle 2's status in the store before the screen loads its cars.
        server.store().find("vehicles", "ownerVehicleId", "2").addProperty("status", 4);
        AddEntAppointActivity screen = bookingOfShop1();
        assertTrue(shows(screen.findViewById(R.id.OrderPriceTv), "￥480"));
        // Picking the car at index 2 reloads the price, which becomes ￥300.
        item((RecyclerView) screen.findViewById(R.id.recyclerView_car), 2).findViewById(R.id.item_parent).performClick();
        waitForReplies();
        assertTrue(shows(screen.findViewById(R.id.OrderPriceTv), "￥300"));
        pick(screen, 1, 0, 1);
        // Picking a day and slot afterwards keeps the chosen car's price instead of resetting it.
        assertTrue(shows(screen.findViewById(R.id.OrderPriceTv), "￥300"));
        screen.findViewById(R.id.sure_addpoint).performClick();
        assertEquals(300, waitStarted(PayAppointActivity.class).getFloatExtra("orderAmt", 0), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSlotTakenMeanwhileShowsTheServersMessageAndABookedSlotCannotBePicked() {
        AddEntAppointActivity screen = bookingOfShop1();
        pick(screen, 1, 0, 1);
        // Takes station 101 at 09:00 on day 1, the same slot just picked, after the pick but
        // before confirming.
        book(1, 101, 9);
        screen.findViewById(R.id.sure_addpoint).performClick();
        waitForReplies();
        assertTrue(shows(latestDialog(), "该工位此时段已被预约"));
        // The dialog's button text must be shown whole, which is why this test uses native
        // graphics.
        assertShowsWhole(latestDialog(), "知道了");

        // A fresh screen loads the taken slot, so tapping it chooses nothing and the button asks
        // for a station first.
        screen = bookingOfShop1();
        pick(screen, 1, 0, 1);
        assertFalse(shows(screen.findViewById(R.id.weiTv), "工位1"));
        assertTrue(shows(screen.findViewById(R.id.sure_addpoint), "请先选择工位"));
    }

    @Test
    public void movingAnUnpaidSlotGoesOnToPayment() {
        int id = book(1, 101, 9);
        AddEntAppointActivity screen = moveFromDetail(id);
        // Day 2, station index 1 and slot 2 give station 102 at 10:00, as asserted below.
        pick(screen, 2, 1, 2);
        screen.findViewById(R.id.sure_addpoint).performClick();

        assertEquals(id, waitStarted(PayAppointActivity.class).getIntExtra("serOrderId", 0));
        assertEquals(day(2) + " 10", order(id).get("appointTime").getAsString());
        assertEquals(102, order(id).get("workStationId").getAsInt());
    }

    @Test
    public void movingAPaidSlotGoesBackToTheOrdersDetail() {
        int id = book(1, 101, 9);
        // Marks the order paid directly in the store, before the detail screen loads it.
        order(id).addProperty("status", 2);
        AddEntAppointActivity screen = moveFromDetail(id);
        pick(screen, 3, 0, 3);
        // For a paid order, the button reads as changing the booking, not paying.
        assertTrue(shows(screen.findViewById(R.id.sure_addpoint), "修改预约"));
        screen.findViewById(R.id.sure_addpoint).performClick();

        assertEquals(id, waitStarted(OrderDetialActivity.class).getIntExtra("serOrderId", 0));
        waitForToast("预约修改成功");
        assertEquals(day(3) + " 11", order(id).get("appointTime").getAsString());
        // Moving a paid order leaves its status at 2.
        assertEquals(2, order(id).get("status").getAsInt());
    }
}
