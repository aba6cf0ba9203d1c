package com.sysatec.vtsp.me;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.me.FrameSetting;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The me area's helpers: home opened on the me tab, taps on texts, replies awaited. */
public abstract class MeTestBase extends ScreenTestBase {

    /** Home (city 苏州) with the me tab chosen. */
    protected HomeMainUiActivity openMeTab() {
        chooseCity("320500");
        HomeMainUiActivity home = open(HomeMainUiActivity.class);
        GridView tabs = (GridView) home.findViewById(R.id.MainBtnGv);
        tabs.getAdapter().getView(3, null, tabs).findViewById(R.id.mainBtnParent).performClick();
        return home;
    }

    /** The me tab's fragment, for what a gesture starts (pull to refresh). */
    protected static FrameSetting meTab(HomeMainUiActivity home) {
        return (FrameSetting) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.app_frame_tag04));
    }

    /** Waits until the view shows the text. */
    protected static void waitFor(final View view, final String text) {
        waitUntil("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(view, text);
            }
        });
    }

    /** Waits until a toast with the text was shown. */
    protected static void waitForToast(final String text) {
        waitUntil("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Taps the shown TextView under the view whose text is exactly the text. */
    protected static void tap(View view, String text) {
        View found = find(view, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" shown");
        found.performClick();
    }

    /** Taps the text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The code the stand-in SMS gateway sent to the mobile. */
    protected String smsCode(String mobile) {
        return server.store().find("smsCodes", "mobile", mobile).get("code").getAsString();
    }
}
