package com.sysatec.vtsp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments that name their layout: onCreateView inflates bindLayout(), then calls
 * initView(view) (where the subclass binds its views) and initAction().
 */
public abstract class BasicFragment extends Fragment {

    /** The host activity, set before initView. */
    protected Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(bindLayout(), container, false);
        initView(view);
        initAction();
        return view;
    }

    /** Layout resource of the fragment. */
    public abstract int bindLayout();

    public abstract void initView(View view);

    /** Starts the first loads once the views are set up. */
    public abstract void initAction();
}
