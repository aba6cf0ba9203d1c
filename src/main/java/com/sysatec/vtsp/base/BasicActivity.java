package com.sysatec.vtsp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that name their layout: it inflates bindLayout(), binds the ButterKnife
 * fields, then calls initData(), initView(view) and initAction() in that order, and unbinds on
 * destroy.
 */
public abstract class BasicActivity extends FragmentActivity {

    /** This screen; set before the subclass's fields are made, so their callbacks may keep it. */
    protected Activity mContext = this;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        mUnbinder = ButterKnife.bind(this);
        initData();
        initView(view);
        initAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** Layout resource of the screen. */
    public abstract int bindLayout();

    /** Reads the Intent and makes the screen's data; the views are bound but not yet set up. */
    public abstract void initData();

    public abstract void initView(View view);

    /** Starts the first loads once the views are set up. */
    public abstract void initAction();
}
