/*
 * Lays out two children side by side and lets a ViewDragHelper drag either one sideways, moving
 * the other with it. The front's left edge is kept in mFrontLeft; layoutChildren places the views
 * by it, and updateStatus turns it into a status that it reports to the SwipeListener. On release
 * the row settles open or closed through moveFrontTo, and computeScroll drives the slide frame by
 * frame.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row whose front can be dragged to the left to show the buttons behind it.
 * It takes two children: the first is the back (the buttons, as wide as they are), shown on the
 * right as the front moves; the second is the front (the row itself, full width).
 */
public class SwipeLayout extends FrameLayout implements SwipeLayoutInterface {

    public enum Status {
        Close, Open, Swiping
    }

    /**
     * onStartOpen comes when a closed row starts moving and onStartClose when an open row starts
     * moving; onOpen and onClose come when the row reaches either end.
     */
    public interface SwipeListener {
        void onClose(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);
    }

    private final ViewDragHelper mDragHelper;
    private Status mStatus = Status.Close;
    private SwipeListener mSwipeListener;
    /**
     * Left edge of the front view; 0 is closed, minus the back's width is open.
     */
    private int mFrontLeft;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Either child can be grabbed, so a drag that starts on the visible buttons also
                // moves the row.
                return child == getFrontView() || child == getBackView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getRange();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example with width 1080 and a 300-wide back: the front stays within -300..0 and
                // the back within 780..1080, which are the same two positions of the joined pair.
                int min = child == getFrontView() ? -getRange() : getWidth() - getRange();
                int max = child == getFrontView() ? 0 : getWidth();
                return Math.max(min, Math.min(max, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == getFrontView()) {
                    // The other child moves by the same dx, so the back stays flush against the
                    // front's right edge.
                    getBackView().offsetLeftAndRight(dx);
                } else {
                    getFrontView().offsetLeftAndRight(dx);
                }
                // Kept so that a later layout pass puts the views back where the drag left them.
                mFrontLeft = getFrontView().getLeft();
                updateStatus(true);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A fling that is mostly sideways decides by its direction; otherwise the row
                // opens only past half the range, e.g. with a 300-wide back, a front left edge
                // below -150.
                if (xvel < 0 && Math.abs(xvel) > Math.abs(yvel)) {
                    open(true, true);
                } else if (xvel > 0 && Math.abs(xvel) > Math.abs(yvel)) {
                    close(true, true);
                } else if (mFrontLeft < -getRange() / 2) {
                    open(true, true);
                } else {
                    close(true, true);
                }
            }
        });
    }

    public View getBackView() {
        return getChildAt(0);
    }

    public View getFrontView() {
        return getChildAt(1);
    }

    private int getRange() {
        return getBackView().getMeasuredWidth();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    @Override
    public Status getCurrentStatus() {
        return mStatus;
    }

    @Override
    public void open() {
        open(true, true);
    }

    @Override
    public void close() {
        close(true, true);
    }

    /**
     * @param isSmooth slide there rather than jump
     * @param isNotify tell the listener about the change of status
     */
    public void open(boolean isSmooth, boolean isNotify) {
        moveFrontTo(-getRange(), isSmooth, isNotify);
    }

    public void close(boolean isSmooth, boolean isNotify) {
        moveFrontTo(0, isSmooth, isNotify);
    }

    private void moveFrontTo(int left, boolean isSmooth, boolean isNotify) {
        // Before the first layout the width is 0 and nothing can slide, so the row jumps instead;
        // on the slide path, status changes come from onViewPositionChanged, which always
        // notifies, so isNotify only affects the jump.
        if (isSmooth && getWidth() > 0) {
            // Returns true while motion remains; computeScroll then keeps stepping the slide.
            if (mDragHelper.smoothSlideViewTo(getFrontView(), left, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mFrontLeft = left;
            layoutChildren();
            updateStatus(isNotify);
        }
    }

    private void updateStatus(boolean isNotify) {
        Status last = mStatus;
        if (mFrontLeft == 0) {
            mStatus = Status.Close;
        } else if (mFrontLeft == -getRange()) {
            mStatus = Status.Open;
        } else {
            mStatus = Status.Swiping;
        }
        if (!isNotify || mSwipeListener == null || last == mStatus) {
            return;
        }
        if (mStatus == Status.Close) {
            mSwipeListener.onClose(this);
        } else if (mStatus == Status.Open) {
            mSwipeListener.onOpen(this);
        } else if (last == Status.Close) {
            mSwipeListener.onStartOpen(this);
        } else {
            mSwipeListener.onStartClose(this);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the settling view one step, and the loop ends when the helper reports
        // that it is done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways drag keeps the list from taking the gesture over.
                if (Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Replaces FrameLayout's placement, so the children keep the offset that dragging gave
        // them.
        layoutChildren();
    }

    private void layoutChildren() {
        if (getChildCount() < 2) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Closed, the front fills 0..w and the back sits just past the right edge; open, the front
        // starts at minus the range and the back ends at w.
        getFrontView().layout(mFrontLeft, 0, mFrontLeft + w, h);
        getBackView().layout(mFrontLeft + w, 0, mFrontLeft + w + getRange(), h);
    }
}
