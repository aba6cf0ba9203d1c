package com.sysatec.vtsp.cargo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.views.PullableListView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Helpers of the cargo screens' tests: the cargo tab, list rows, dialogs and toasts. */
abstract class CargoTestBase extends ScreenTestBase {

    /** Opens home in Suzhou and switches to the cargo tab as a tap on its button does. */
    static View openCargoTab() {
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        tapTab(home, 2);
        return fragment(home, home.getString(R.string.app_frame_tag03)).getView();
    }

    static Fragment fragment(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The rows of a list's own adapter, without the footer PullableListView adds. */
    static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    /** The row view at the position, as the list would draw it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the view with the id in the list's row. */
    static void tap(ListView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** Waits for the list to hold the rows, then taps the row's view with the id. */
    static void tapWhenShown(final ListView list, final int rows, int position, int id) {
        waitUntil(rows + " rows", () -> rows(list) == rows);
        tap(list, position, id);
    }

    /** Scrolls the list to its last row and lets it settle, as a fling to the end does. */
    static void scrollToEnd(PullableListView list) {
        int count = list.getAdapter().getCount();
        list.onScroll(list, count - 5, 5, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Waits for a shown dialog holding the text, and taps that text. */
    static void tapInDialog(final String text) {
        waitUntil("dialog with " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text, true) != null;
        });
        tap(latestDialog(), text);
    }

    /** Asserts the next started activity is of the class, and gives its intent. */
    static Intent started(Class<?> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
