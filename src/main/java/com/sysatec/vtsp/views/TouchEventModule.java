/*
 * Lets a row be dragged left to reveal buttons to its right by scrolling the target's content,
 * then snaps it open to the flip distance or back to zero. One shared touch listener sits on the
 * target and each given child, and it acts only while the IBasic returns true. A press released
 * with no move calls the clicked view's handler. A drag moves content at half speed and, on
 * release, opens or closes by the distance dragged. The static sLastShown holds the last opened
 * row, so a press on another row closes it.
 */
package com.sysatec.vtsp.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sysatec.vtsp.itfc.IBasic;

public class TouchEventModule {
    /**
     * PARAM_SWIPE_BACK splits the flip distance into the open/close threshold; PARAM_SWIPE_SPEED
     * halves finger movement.
     */
    private static final int PARAM_SWIPE_BACK = 3;
    private static final int PARAM_SWIPE_SPEED = 2;

    private float xDown;
    private float xCurr;
    private boolean isFlipped;

    public boolean isBtnShown() {
        return isFlipped;
    }

    public void setBtnShown(boolean isBtnShown) {
        isFlipped = isBtnShown;
        // Only opening records this module; closing leaves the static reference in place.
        if (isBtnShown) sLastShown = this;
    }

    public static TouchEventModule sLastShown;

    IBasic iBasic;
    public void setBasicLis(IBasic basicLis) {
        iBasic = basicLis;
    }

    private ViewGroup mTarget;
    int mFlipDistance;
    private View[] mClickableChildren;
    /**
     * Static, so the tap flag is shared by every instance.
     */
    private static boolean flagClick;

    public TouchEventModule(ViewGroup target, int flipDistance,
                            View... clickableChildren) {
        mTarget = target;
        mFlipDistance = flipDistance;
        mClickableChildren = clickableChildren;
        setOnFlipListener();
        initItemTouchListener();
    }

    View.OnTouchListener flipListener = new View.OnTouchListener() {
        @SuppressLint("NewApi")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float distanceX;
            float slowDownX;
            boolean consumed = true;

            // With no IBasic, or while it returns false, the event is left unconsumed for normal
            // handling.
            if ((iBasic == null || !iBasic.getBoolean())) {
                consumed = false;
            } else if (v.isClickable() && event.getAction() == MotionEvent.ACTION_UP && flagClick) {
                consumed = v.callOnClick();
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getX();
                        xCurr = xDown;
                        if (!flagClick) flagClick = true;
                        //关闭上一个btnShown
                        if (sLastShown != null && sLastShown != TouchEventModule.this && sLastShown.isBtnShown())
                            sLastShown.flipBackward();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        distanceX = xCurr - event.getX();
                        if (flagClick) flagClick = false;
                        // Only drags toward the other state move the row: leftward while closed,
                        // rightward while open. Distance is measured from the previous event, so
                        // the content follows step by step.
                        if (distanceX >= 0 && !isBtnShown() || distanceX <= 0 && isBtnShown()) {
                            slowDownX = scrollSlowDown(distanceX);
                            xCurr = event.getX();
                            mTarget.scrollBy((int) slowDownX, 0);
                        }
                        break;
                    default:
                        // Total drag from the press point, halved. Example: with a flip distance
                        // of 300 the threshold is 100; a 240 px left drag gives 120 and opens,
                        // while a 160 px drag gives 80 and snaps closed.
                        distanceX = xDown - xCurr;
                        slowDownX = scrollSlowDown(distanceX);
                        scroll((int) slowDownX);
                }
            }

            return consumed;
    }
    };

    public void flipBackward() {
        scrollBack();
        // Runs during another row's press after that press set the shared flag, so that press's
        // release is not taken as a tap.
        flagClick = false;
    }

    private float scrollSlowDown(float distanceX) {
        return distanceX / PARAM_SWIPE_SPEED;
    }

    /**
     * Positive means a leftward drag toward open and negative a rightward one toward closed; zero
     * does nothing.
     */
    private void scroll(int distanceX) {
        int oneThird = mFlipDistance / PARAM_SWIPE_BACK;
        if (distanceX > 0) {
            if (distanceX > oneThird) {
                setBtnShown(true);
                doScroll(true);
            } else {
                doScroll(false);
            }
        } else if (distanceX < 0) {
            if (distanceX < -oneThird) {
                setBtnShown(false);
                doScroll(false);
            } else {
                doScroll(true);
            }
        }
    }

    private void doScroll(boolean toShowBtn) {
        int scrollX = toShowBtn ? mFlipDistance : 0;
        // Animates the target's scrollX property from its current offset to 0 or mFlipDistance.
        ObjectAnimator.ofInt(mTarget, "scrollX", new int[]{mTarget.getScrollX(), scrollX}).start();
    }

    private void scrollBack() {
        if (isBtnShown()) {
            setBtnShown(false);
            doScroll(false);
        }
    }

    private void initItemTouchListener() {
        // Children share the listener, so a drag that starts on a button still moves the row.
        if (mClickableChildren != null)
            for (View view : mClickableChildren) {
                view.setOnTouchListener(flipListener);
            }
    }

    public void setOnFlipListener() {
        mTarget.setOnTouchListener(flipListener);
    }
}
