/*
 * Covers the buy button on rows of the shops tab list in city 320500. A fixed-price item creates
 * an order and opens payment, and the level-2 service opens booking. A pack opens its own page,
 * and an unpriced item opens the inquiry. The same button also sends a logged-out user to phone
 * login and shows a tip dialog to owner 2, who is expected to have no approved car. The tests
 * locate rows with rowWith after waitForRow has seen them load.
 */
package com.sysatec.vtsp.shops;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From a listed shop, buy one of its items or start its level-2 booking. */
public class BuyFromListTest extends ShopTests {

    @Test
    public void buyingAnItemMakesAnOrderAndBookingOpensTheBookingScreen() {
        loginAs(1);
        HomeMainUiActivity home = shopsTab("320500");
        RecyclerView list = shopList(home);
        waitForRow(list, "更换机油");
        rowWith(list, "更换机油").findViewById(R.id.PayBtn).performClick();

        Intent pay = waitStarted(PayAppointActivity.class);
        // The order just made is taken as the last of owner 1's orders in the store.
        List<JsonObject> orders = server.store().where("orders", "ownerId", "1");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("更换机油", order.get("orderName").getAsString());
        assertEquals(order.get("serOrderId").getAsInt(), pay.getIntExtra("serOrderId", 0));
        // 280 is the oil change's fixed price, sent as a float extra.
        assertEquals(280f, pay.getFloatExtra("orderAmt", 0), 0.01);

        rowWith(list, "二级维护").findViewById(R.id.PayBtn).performClick();
        Intent booking = waitStarted(AddEntAppointActivity.class);
        assertEquals(1, booking.getIntExtra("entId", 0));
        assertEquals(1, booking.getIntExtra("entSerId", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookingWithoutAnApprovedCarTipsAndBuyingLoggedOutAsksToLogIn() {
        HomeMainUiActivity home = shopsTab("320500");
        RecyclerView list = shopList(home);
        waitForRow(list, "更换机油");
        rowWith(list, "更换机油").findViewById(R.id.PayBtn).performClick();
        // With nobody logged in, the buy button goes straight to phone login instead of making an
        // order.
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs(2);
        rowWith(list, "二级维护").findViewById(R.id.PayBtn).performClick();
        // The tip can appear only after a request returns, so the test polls the latest dialog
        // until it is showing and holds the no-car text.
        waitUntil("no-car tip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog tip = ShadowDialog.getLatestDialog();
                return tip != null && tip.isShowing() && shows(tip.getWindow().getDecorView(), "尚无已审核通过的车辆");
            }
        });
        // Both buttons must appear as whole texts: cancel, and going to the garage.
        assertShowsWhole(latestDialog(), "取消");
        assertShowsWhole(latestDialog(), "前往车库");
    }

    @Test
    public void itemsWithoutAFixedPriceOpenTheirPageOrTheInquiry() {
        loginAs(1);
        HomeMainUiActivity home = shopsTab("320500");
        RecyclerView list = shopList(home);
        waitForRow(list, "机油更换套餐");
        View pack = rowWith(list, "机油更换套餐");
        // A pack's button reads as a spec choice. It opens the pack page with entTye 2 and
        // entSerId 2 instead of paying.
        assertTrue(shows(pack, "选规格"));
        pack.findViewById(R.id.PayBtn).performClick();
        Intent packPage = waitStarted(ShopPackActivity.class);
        assertEquals(2, packPage.getIntExtra("entTye", 0));
        assertEquals(2, packPage.getIntExtra("entSerId", 0));

        View brakes = rowWith(list, "刹车片更换");
        // An item without a price shows an inquiry button, which opens AskPriceActivity for
        // entSerId 3.
        assertTrue(shows(brakes, "询价"));
        brakes.findViewById(R.id.PayBtn).performClick();
        assertEquals(3, waitStarted(AskPriceActivity.class).getIntExtra("entSerId", 0));
    }
}
