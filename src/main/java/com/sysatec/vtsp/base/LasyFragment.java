package com.sysatec.vtsp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the fragments that load when shown. isVisible follows whether the fragment is seen
 * (the current page of a ViewPager, shown rather than hidden, or simply added); each time it
 * becomes visible lazyLoad() runs, and the subclass loads there once its views exist.
 */
public abstract class LasyFragment extends Fragment {

    protected boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    /**
     * A fragment that got no visibility call before its view was made (one simply added) counts
     * as visible now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isVisible && getUserVisibleHint() && !isHidden()) {
            isVisible = true;
            lazyLoad();
        }
    }

    /** Loads what the fragment shows; called on each visibility, so it guards itself. */
    protected abstract void lazyLoad();
}
