package com.sysatec.vtsp.vip;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.sdk.app.AlipayAnswer;
import com.google.gson.JsonObject;
import com.sysatec.vtsp.ScreenTestBase;
import com.unionpay.UnionPayAnswer;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Helpers of the VIP, inquiry and archive tests. */
abstract class VipScreens extends ScreenTestBase {
    /**
     * Both answers are static, so they are reset after every test, whether it passed or failed.
     */
    @After
    public void unpaidAgain() {
        AlipayAnswer.reset();
        UnionPayAnswer.reset();
    }

    static void waitShown(final View view) {
        waitUntil(view + " shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition is polled by waitUntil until the view is visible, and the
                // description is used in its failure message.
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    static View waitDialog(final String text) {
        waitUntil("a dialog with \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // This matches only the most recent dialog, and only while it is still showing. A
                // dismissed or older dialog with the same text does not count.
                return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
            }
        });
        return latestDialog();
    }

    /** Scrolls the list to its end, where the load-more footer asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // scrollToPosition takes effect only on the next layout pass. Measuring and laying out at
        // the list's current size runs that pass now, so the last item, the footer, is bound at
        // once.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** A finger drag over the view from one height to another, in steps. */
    static void drag(View view, float fromY, float toY) {
        // Every event shares the down time t. The moves come 20 ms apart and the lift comes at 220
        // ms, so the gesture reads as a slow drag rather than a fling.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The ten moves are evenly spaced. For example, from 20 to 980, step 5 gives 20 + 960
            // × 5 / 10 = 500.
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
    }

    JsonObject row(String table, String field, Object value) {
        // The value is turned into a string so that int ids match the store's string fields (2
        // becomes "2"). The result is null when no row matches, which the refusal tests rely on.
        return server.store().find(table, field, "" + value);
    }
}
