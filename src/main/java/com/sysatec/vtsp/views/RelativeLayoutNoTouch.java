/*
 * RelativeLayout that consumes every touch event reaching its own onTouchEvent, so touches no
 * child handles stop here.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutNoTouch extends RelativeLayout {

    public RelativeLayoutNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutNoTouch(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        return true;
    }
}
