package com.sysatec.vtsp.orders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Helpers of the orders area's tests (public for the pay stand-ins' packages, whose tests may answer paid). */
public abstract class OrderScreens extends ScreenTestBase {
    /** The day in n days, as the booking screen sends it. */
    protected static String day(int n) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + n * 86400000L));
    }

    /** My orders opened from the me tab, as the owner taps it; logged in as owner 1. */
    protected MyOrderMainActivity openMyOrders() {
        chooseCity("320500");
        loginAs(1);
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        tapTab(home, 3);
        waitForReplies();
        home.findViewById(R.id.toMyOrder).performClick();
        MyOrderMainActivity orders = open(MyOrderMainActivity.class, waitStarted(MyOrderMainActivity.class));
        waitForReplies();
        return orders;
    }

    /** The view of the tab (1 all, 2 unpaid, 3 to use, 4 used, 5 to rate). */
    protected static View tab(MyOrderMainActivity orders, int orderType) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("OrderType") == orderType) return f.getView();
        }
        throw new AssertionError("no tab " + orderType);
    }

    protected static ListView list(View tab) {
        return (ListView) tab.findViewById(R.id.find_ent_lv);
    }

    /** The orders a tab's list shows. */
    protected static int count(View tab) {
        ListView list = list(tab);
        return list.getCount() - list.getFooterViewsCount();
    }

    /** The row of an order in a tab's list, as the list shows it. */
    protected static View row(View tab, String orderName) {
        ListView list = list(tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, orderName)) return row;
        }
        throw new AssertionError("no row " + orderName);
    }

    protected JsonObject order(int serOrderId) {
        return server.store().find("orders", "serOrderId", "" + serOrderId);
    }

    /** The pay screen of a new order, opened as the shop screens open it after CreateOrder. */
    protected static Intent payIntent(JsonObject createReply) {
        CreateOrder made = GlobalConfig.gsonGlobal.fromJson(createReply, CreateOrder.class);
        GlobalConfig.payMethodList = new ArrayList<>(made.payMethodList);
        Intent in = intent(PayAppointActivity.class);
        in.putExtra("logo", made.entInfo.logo);
        in.putExtra("entFullName", made.entInfo.entFullName);
        in.putExtra("serOrderId", made.orderInfo.serOrderId);
        in.putExtra("orderAmt", made.orderInfo.orderAmt);
        in.putExtra("orderName", made.orderInfo.orderName);
        in.putExtra("serType", made.orderInfo.orderType);
        in.putExtra("entId", made.orderInfo.entId);
        in.putExtra("orderType", made.orderInfo.orderType);
        in.putExtra("entSerId", made.orderInfo.entSerId);
        return in;
    }

    /** The pay screen of a new order of shop 1's oil change (280). */
    protected PayAppointActivity payForOilChange() {
        PayAppointActivity pay = open(PayAppointActivity.class, payIntent(server.call("owner/order/CreateOrder.do",
                "ownerId", "1", "carId", "1", "orderType", "1", "itemId", "2")));
        waitForReplies();
        return pay;
    }

    /** An unpaid order of owner 1 made as the shop screens make it. */
    protected int createOrder(int orderType, int itemId) {
        JsonObject reply = server.call("owner/order/CreateOrder.do", "ownerId", "1", "carId", "1",
                "orderType", "" + orderType, "itemId", "" + itemId);
        return reply.getAsJsonObject("orderInfo").get("serOrderId").getAsInt();
    }
}
