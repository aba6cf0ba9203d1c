package com.sysatec.vtsp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that swallows the touches its children leave, so none reach the views beneath it
 * (used for the loading and no-network overlays).
 */
public class LinearLayoutNoTouch extends LinearLayout {

    public LinearLayoutNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutNoTouch(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        return true;
    }
}
