package com.sysatec.vtsp.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import butterknife.Unbinder;

/**
 * Base of the screens that set their layout and bind it themselves (setContentView, then
 * setUnBinder(ButterKnife.bind(this)), then setUp()); the binding is undone on destroy.
 */
public abstract class BaseSarActivity extends FragmentActivity {

    /** This screen; set before the subclass's fields are made, so their callbacks may keep it. */
    protected Activity mContext = this;
    private Unbinder mUnBinder;

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    /** Sets up the bound views and starts the first loads. */
    protected abstract void setUp();

    @Override
    protected void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }
}
