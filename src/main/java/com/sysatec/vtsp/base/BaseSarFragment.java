package com.sysatec.vtsp.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the fragments that inflate and bind their view themselves (in onCreateView: mContext =
 * getActivity(), inflate, setUnBinder(ButterKnife.bind(this, view)), setUp(view)); the binding is
 * undone on destroy.
 */
public abstract class BaseSarFragment extends Fragment {

    /** The host activity, set by the subclass in onCreateView. */
    protected Activity mContext;
    private Unbinder mUnBinder;

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    /** Sets up the bound views of the inflated layout. */
    protected abstract void setUp(View view);

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }
}
