package com.sysatec.vtsp.shops;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import java.util.concurrent.Callable;

/** Helpers the shops tests share: the shops tab, the shop lists and their filter columns. */
abstract class ShopTests extends ScreenTestBase {

    /** Opens home in the city and goes to its shops tab. */
    HomeMainUiActivity shopsTab(String city) {
        chooseCity(city);
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        tapTab(home, 1);
        return home;
    }

    /** Scrolls the list row by row and returns the first row showing the text, or null. */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = scrollTo(list, i);
            if (row != null && shows(row, text)) return row;
        }
        return null;
    }

    static View scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list.getRootView());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Lays the screen out at the display's size, as a frame would. */
    static void layOut(View root) {
        DisplayMetrics m = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, m.widthPixels, m.heightPixels);
    }

    /** Taps the row of a list column (filters, sort) that shows the text. */
    static void pick(ListView column, String text) {
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            View row = column.getAdapter().getView(i, null, column);
            if (shows(row, text)) {
                row.findViewById(R.id.loc_city_parent).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shop list of a shops screen, once it is there. */
    static RecyclerView shopList(final Activity screen) {
        waitUntil("shop list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.rv_list) != null;
            }
        });
        return (RecyclerView) screen.findViewById(R.id.rv_list);
    }

    /** The whole shops screen (frame_entpage) a shop list stands in. */
    static View page(RecyclerView list) {
        return (View) list.getParent().getParent().getParent().getParent();
    }

    /** Waits until the shop list has loaded and shows the text in one of its rows. */
    static void waitForRow(final RecyclerView list, final String text) {
        final View state = ((View) list.getParent().getParent()).findViewById(R.id.stateParent);
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getVisibility() != View.VISIBLE && rowWith(list, text) != null;
            }
        });
    }

    /** Drags a PullToRefreshLayout up by a long pull, as a finger asking for more does. */
    static void pullUp(View layout) {
        layOut(layout.getRootView());
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    static void waitForShown(final View view, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(view.getRootView());
                return shows(view, text);
            }
        });
    }
}
