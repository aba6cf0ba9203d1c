package com.sysatec.vtsp.base;

import android.os.Bundle;

import com.sysatec.vtsp.utils.LogUtils;

/**
 * A BaseSarFragment that sets up its content the first time it is seen: onFragmentFirstVisible
 * runs once, when the view exists and the fragment is shown (the current page of a ViewPager, or
 * shown after being hidden, or simply added).
 */
public abstract class BaseSarLazyloadFragment extends BaseSarFragment {

    private boolean isViewCreated = false;
    private boolean isFirstVisible = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewCreated) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /** Runs once, the first time the fragment is seen with its view made. */
    protected void onFragmentFirstVisible() {
        LogUtils.log(getClass().getSimpleName() + " 首次可见");
    }
}
