package com.sysatec.vtsp.orders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.volley.MyVolley;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the orders area's tests (public for the pay stand-ins' packages, whose tests may answer paid). */
public abstract class OrderScreens extends ScreenTestBase {
    /** Requests the app queued and Volley has not finished (delivered or dropped) yet. */
    private static final AtomicInteger pending = new AtomicInteger();
    private static RequestQueue counted;

    @Before
    public void countRequests() {
        RequestQueue queue = MyVolley.getRequestQueue();
        if (queue == counted) return;
        counted = queue;
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
            }
        });
    }

    /** Lets the main looper run until every reply, and each request it led to, has been handled. */
    protected static void waitReplies() {
        waitUntil("the replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pending.get() == 0;
            }
        });
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The day in n days, as the booking screen sends it. */
    protected static String day(int n) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + n * 86400000L));
    }

    /** Binds the item at a position of a RecyclerView's adapter and returns its view. */
    @SuppressWarnings("unchecked")
    protected static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static void waitToast(final String text) {
        waitUntil("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Intent waitStarted(final Class<?> cls) {
        final Intent[] started = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = nextStarted();
                while (next != null && (next.getComponent() == null
                        || !next.getComponent().getClassName().equals(cls.getName()))) {
                    next = nextStarted();
                }
                started[0] = next;
                return next != null;
            }
        });
        return started[0];
    }

    /** Clicks the shown TextView under the view whose text holds the text; fails when none. */
    protected static void clickText(View view, String text) {
        View found = find(view, text);
        if (found == null) throw new AssertionError("no view shows \"" + text + "\"");
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** My orders opened from the me tab, as the owner taps it; logged in as owner 1. */
    protected MyOrderMainActivity openMyOrders() {
        chooseCity("320500");
        loginAs(1);
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        GridView tabs = (GridView) home.findViewById(R.id.MainBtnGv);
        tabs.getAdapter().getView(3, null, tabs).findViewById(R.id.mainBtnParent).performClick();
        waitReplies();
        home.findViewById(R.id.toMyOrder).performClick();
        MyOrderMainActivity orders = open(MyOrderMainActivity.class, waitStarted(MyOrderMainActivity.class));
        waitReplies();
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
        waitReplies();
        return pay;
    }

    /** An unpaid order of owner 1 made as the shop screens make it. */
    protected int createOrder(int orderType, int itemId) {
        JsonObject reply = server.call("owner/order/CreateOrder.do", "ownerId", "1", "carId", "1",
                "orderType", "" + orderType, "itemId", "" + itemId);
        return reply.getAsJsonObject("orderInfo").get("serOrderId").getAsInt();
    }
}
