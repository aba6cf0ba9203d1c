package com.sysatec.vtsp.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's scroll view: a title bar given to SetBarView starts transparent and turns
 * opaque as the page scrolls down, as in PullableScrollView.
 */
public class MyScrollView extends PullableScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
