/*
 * Decides, per gesture, whether a touch on a list row is a horizontal swipe or a vertical scroll.
 * ACTION_DOWN records the point and the row under it. The first move past the touch slop locks the
 * gesture into one mode, and in swipe mode later events go straight to that row instead of the
 * list until the gesture ends. The swiping and scrolling flags exclude each other through their
 * setters.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeRecyclerView extends RecyclerView {
    private int mTouchSlop;
    private int downX;
    private int downY;
    private boolean mIsValidPress;
    private boolean mIsSwiping;
    private boolean mIsScrolling;
    private View itemView;

    public boolean isSwiping() {
        return mIsSwiping;
    }

    /**
     * Ignored while scrolling, so a gesture never holds both modes.
     */
    public void setSwiping(boolean toSwipe) {
        if (!isScrolling())
            mIsSwiping = toSwipe;
    }

    private boolean isScrolling() {
        return mIsScrolling;
    }

    private void setScrolling(boolean toScroll) {
        if (!isSwiping())
            mIsScrolling = toScroll;
    }

    public boolean isValidPress() {
        return mIsValidPress;
    }

    public void setValidPush(boolean flagValidPress) {
        mIsValidPress = flagValidPress;
    }

    public SwipeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context ctx) {
        // Touch slop is the system's minimum movement in pixels before a move counts as a drag; it
        // is read from the view's own context, not ctx.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        boolean ret = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();

                itemView = findChildViewUnder((float) downX, (float) downY);
                int slidePosition = getChildAdapterPosition(itemView);
                // A press is valid only if it lands on a child that has an adapter position; -1
                // means it has none.
                setValidPush(itemView != null && slidePosition != -1);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);

                // Presses outside a valid row get plain list handling with no mode lock.
                if (!isValidPress())
                    return super.dispatchTouchEvent(event);

                if (!isSwiping() && !isScrolling()) {
                    // Example: with a slop of 8, a move of 12 right and 3 down enters swipe mode,
                    // and this first event still goes to the list through the break.
                    if (dx > dy && dx > mTouchSlop) {
                        setSwiping(true);
                        break;
                    }
                    else if (dy > dx && dy > mTouchSlop)
                        setScrolling(true);
                    else
                        return ret;
                }

                // Once swiping, moves go only to the row, so the list does not scroll with them.
                if (isSwiping())
                    return itemView.dispatchTouchEvent(event);

                break;
            default:
                // Up, cancel and every other action end the mode; in swipe mode the ending event
                // goes only to the row.
                if (isSwiping()) {
                    setSwiping(false);
                    return itemView.dispatchTouchEvent(event);
                }
                if (isScrolling())
                    setScrolling(false);
                break;
        }

        ret = super.dispatchTouchEvent(event);
        return ret;
    }
}
