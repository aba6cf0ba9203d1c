package com.sysatec.vtsp._entry;

import android.app.Activity;
import android.os.Bundle;

import com.sysatec.vtsp.fragment.base.BaseEntryFragment;
import com.sysatec.vtsp.views.ActivityUtil;

/**
 * Hosts an entry fragment (BaseEntryFragment): the entry, login and main screens.
 */
public class MainActivity extends Activity {

    private BaseEntryFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FunctionActivity.buildFrame(this, false));
        ActivityUtil.loadContainer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by "exit" in the settings: every screen closes as it comes back to the front, and
        // the last one ends the process.
        if (ApplicationInstance.gKillProcess) {
            finish();
            if (isTaskRoot())
                System.exit(0);
            return;
        }
        if (mFragment != null)
            ApplicationInstance.gTargetFragment = mFragment;
    }

    /**
     * Back goes through the fragment, which asks for a second press before quitting.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null)
            mFragment.altFragment(null);
        else
            super.onBackPressed();
    }

    public void setFragment(BaseEntryFragment fragment) {
        mFragment = fragment;
    }

    public BaseEntryFragment getFragment() {
        return mFragment;
    }
}
