package com.sysatec.vtsp._entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.imports.menu.ResideMenu;
import com.sysatec.vtsp.views.ActivityUtil;
import com.sysatec.vtsp.views.SearchModule;

/**
 * Hosts one module fragment (BaseModuleFragment) below a navigation bar. The fragment's side
 * menu gets every touch first, to open or close on a sideways swipe; the search bar is laid over
 * the whole screen.
 */
public class ModuleActivity extends Activity {

    public SearchModule mSearch;

    private BaseModuleFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = FunctionActivity.buildFrame(this, true);
        setContentView(root);
        mSearch = new SearchModule(this, root);
        ActivityUtil.loadContainer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by "exit" in the settings: every screen closes as it comes back to the front.
        if (ApplicationInstance.gKillProcess) {
            finish();
            return;
        }
        if (mFragment != null)
            ApplicationInstance.gTargetFragment = mFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ResideMenu menu = mFragment == null ? null : mFragment.getResideMenu();
        if (menu != null && menu.onSwipe(ev)) {
            // The views below lose the rest of the gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back first removes an open search bar; else the fragment decides (close the menu, or go
     * back to the main screen).
     */
    @Override
    public void onBackPressed() {
        if (mSearch.isSearching())
            mSearch.cancel();
        else if (mFragment != null)
            mFragment.altFragment(null);
        else
            super.onBackPressed();
    }

    public void setFragment(BaseModuleFragment fragment) {
        mFragment = fragment;
    }

    public BaseModuleFragment getFragment() {
        return mFragment;
    }
}
