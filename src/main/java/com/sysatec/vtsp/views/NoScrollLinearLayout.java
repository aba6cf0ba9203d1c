/*
 * LinearLayoutManager whose vertical scrolling follows the public CanScroll flag, which starts
 * false, so the list stays still until it is set.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class NoScrollLinearLayout extends LinearLayoutManager {
    /**
     * 设置RecycleView不能滑动.
     */
    public boolean CanScroll = false;

    public NoScrollLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return CanScroll;
    }
}
