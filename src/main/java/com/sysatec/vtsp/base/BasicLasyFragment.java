package com.sysatec.vtsp.base;

import android.os.Bundle;

/**
 * A BasicFragment that loads when shown, as LasyFragment does: isVisible follows whether the
 * fragment is seen, and lazyLoad() runs each time it becomes visible.
 */
public abstract class BasicLasyFragment extends BasicFragment {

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
