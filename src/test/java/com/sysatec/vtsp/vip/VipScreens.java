package com.sysatec.vtsp.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayAnswer;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.volley.MyVolley;
import com.unionpay.UnionPayAnswer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the VIP, inquiry and archive tests. */
abstract class VipScreens extends ScreenTestBase {
    /** Requests the app queued that Volley has not finished yet. */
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

    @After
    public void unpaidAgain() {
        AlipayAnswer.reset();
        UnionPayAnswer.reset();
    }

    /** Lets the main looper run until every reply, and each request it led to, has been handled. */
    static void waitReplies() {
        waitUntil("the replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pending.get() == 0;
            }
        });
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static void waitShows(final View view, final String text) {
        waitUntil("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(view, text);
            }
        });
    }

    static void waitShown(final View view) {
        waitUntil(view + " shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    static void waitToast(final String text) {
        waitUntil("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static View waitDialog(final String text) {
        waitUntil("a dialog with \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
            }
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The next started activity of the class, skipping others; fails when none comes. */
    static Intent waitStarted(final Class<?> cls) {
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

    /** Clicks the shown TextView under the view whose text holds the text. */
    static void clickText(View view, String text) {
        View found = find(view, text);
        if (found == null) throw new AssertionError("no view shows \"" + text + "\"");
        found.performClick();
    }

    static View find(View view, String text) {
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

    /** Binds the item at a position of a RecyclerView's adapter and returns its view. */
    @SuppressWarnings("unchecked")
    static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Scrolls the list to its end, where the load-more footer asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** A finger drag over the view from one height to another, in steps. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
    }

    JsonObject row(String table, String field, Object value) {
        return server.store().find(table, field, "" + value);
    }
}
