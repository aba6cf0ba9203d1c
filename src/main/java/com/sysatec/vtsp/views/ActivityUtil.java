/*
 * Puts ApplicationInstance.gTargetFragment into the current Activity's container, or moves to the
 * Activity that hosts it. loadContainer casts the target to the base fragment type that matches
 * the Activity. A failed cast means the fragment belongs to another Activity, so that Activity is
 * started instead, with getHostClass used when the fragment is not attached. Otherwise a fragment
 * transaction replaces the container content with slide animations. Callers must set
 * gTargetFragment first; a null target finishes the Activity.
 */
package com.sysatec.vtsp.views;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.EntryActivity;
import com.sysatec.vtsp._entry.FunctionActivity;
import com.sysatec.vtsp._entry.MainActivity;
import com.sysatec.vtsp._entry.ModuleActivity;
import com.sysatec.vtsp.fragment.base.BaseEntryFragment;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.util.HintUtil;

/**
 * MainActivity与Fragment的替换工具
 */
public class ActivityUtil {
    public static void quit(Activity act) {
        act.finish();
    }

    /**
     * With commitStack true the replacement is added to the back stack, so Back returns to the
     * previous fragment.
     */
    public static void loadContainer(Activity act, boolean commitStack) {
        if (ApplicationInstance.gTargetFragment == null) {
            quit(act);
            return;
        }

        try {
            // An Activity of none of these three types skips setFragment and goes straight to the
            // transaction.
            if (act instanceof MainActivity) {
                ((MainActivity) act).setFragment((BaseEntryFragment) ApplicationInstance.gTargetFragment);
            } else if (act instanceof ModuleActivity) {
                ((ModuleActivity) act).setFragment((BaseModuleFragment) ApplicationInstance.gTargetFragment);
            } else if (act instanceof FunctionActivity) {
                ((FunctionActivity) act).setFragment((BaseFunctionFragment) ApplicationInstance.gTargetFragment);
            }
        } catch (ClassCastException e) {
            // Fragment属于另一个Activity，跳转到该Activity
            Activity host = ApplicationInstance.gTargetFragment.getActivity();
            Class cls = host != null ? host.getClass() : getHostClass(ApplicationInstance.gTargetFragment);
            // Starts the Activity class the fragment is attached to, or the one matching its base
            // type when it is not attached yet.
            Intent i = new Intent(act, cls);
            act.startActivity(i);
            return;
        }

        FragmentTransaction ft = act.getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R
                .animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit);
        // Errors during replace or commit are shown as a toast and logged rather than thrown.
        try {
            ft.replace(getContainerId(), ApplicationInstance.gTargetFragment);
            if (commitStack) {
                ft.addToBackStack(null);
            }
            ft.commit();
        } catch (Exception e) {
            HintUtil.codeError(act);
            Loggi.print(e);
        }

    }

    public static void loadContainer(Activity act) {
        loadContainer(act, false);
    }

    // XXX 所有Container均增设R.id.contaner?
    private static int getContainerId() {
        return R.id.container;
    }

    /**
     * Maps a fragment's base type to the Activity class that hosts that type, or to null when none
     * match.
     */
    private static Class getHostClass(Object fragment) {
        if (fragment instanceof BaseEntryFragment) {
            return MainActivity.class;
        } else if (fragment instanceof BaseModuleFragment) {
            return ModuleActivity.class;
        } else if (fragment instanceof BaseFunctionFragment) {
            return FunctionActivity.class;
        }
        return null;
    }

    /**
     * Starts EntryActivity before finishing, so the app goes back to its entry screen.
     */
    public static void restart(Activity act) {
        act.startActivity(new Intent(act, EntryActivity.class));
        act.finish();
    }

}
