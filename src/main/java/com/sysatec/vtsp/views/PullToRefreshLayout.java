/*
 * Moves its content child by an offset that follows the finger, with a head indicator laid above
 * it and a foot indicator below it, so pulling reveals one or the other. dispatchTouchEvent turns
 * finger travel into pullDownY or pullUpY, and onLayout places all three views from their sum. The
 * state moves from INIT to RELEASE_TO_REFRESH or RELEASE_TO_LOAD while dragging, to REFRESHING or
 * LOADING on release, and to DONE in refreshFinish. It returns to INIT when animateTo brings both
 * offsets back to zero. The indicators are added in onFinishInflate, so the content child must
 * already be inflated.
 */
package com.sysatec.vtsp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull down to refresh and pull up to load more, over a Pullable view (PullableListView,
 * PullableScrollView). The layout gives it one child, the content: the Pullable view itself or a
 * container holding one. The head and foot indicators are built here. A pull far enough and
 * released calls the listener; the caller ends it with refreshFinish.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * refreshFinish result: the load went through. Any other value shows a failure.
     */
    public static final int SUCCEED = 0;

    /**
     * DONE means a result text is showing and the offsets have not yet gone back to zero.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    /**
     * The content moves one pixel for this many pixels of finger movement.
     */
    private static final float DRAG_RATIO = 2f;
    /**
     * How long the success or failure text stays before hideResult slides it away.
     */
    private static final long RESULT_SHOW_MS = 800;
    /**
     * Duration of every animateTo run.
     */
    private static final long BACK_MS = 200;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * May be null; pulls then still animate and park, but nothing is loaded.
     */
    private OnRefreshListener mListener;
    private int state = INIT;
    private View contentView;
    /**
     * The first Pullable found depth-first in the content; its canPullDown and canPullUp decide
     * when a new pull may start.
     */
    private Pullable pullable;
    private View headView;
    private View footView;
    private ProgressBar headProgress;
    private ProgressBar footProgress;
    private TextView headText;
    private TextView footText;
    /**
     * Height of the head and the foot, and the pull needed to refresh or load.
     */
    private final int indicatorHeight;
    /**
     * How far the content is moved down (pull down, >= 0) or up (pull up, <= 0).
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Y of the previous touch event, in this layout's coordinates.
     */
    private float lastY;
    /**
     * Set when a finger goes down or up, so the next move only updates lastY and does not jump the
     * offset.
     */
    private boolean skipNextMove;
    /**
     * True while the current gesture moves the layout rather than the content.
     */
    private boolean dragging;
    /**
     * The running offset animation, if any, kept so that a drag or a new animation can cancel it
     * before changing the offsets.
     */
    private ValueAnimator backAnimator;

    private final Runnable hideResult = new Runnable() {
        @Override
        public void run() {
            // While a finger holds the layout, nothing animates against it; release settles the
            // offsets instead.
            if (!dragging) {
                animateTo(0, 0);
            }
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp in pixels, for example 180 at density 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the head and foot are added, so index 0 is still the inflated child.
        contentView = getChildAt(0);
        // May be null; dispatchTouchEvent then passes every event straight through and no pull
        // happens.
        pullable = findPullable(contentView);
        headProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        headText = new TextView(getContext());
        headView = buildIndicator(headProgress, headText);
        footProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footText = new TextView(getContext());
        footView = buildIndicator(footProgress, footText);
        // The height params give both indicators a measured height of indicatorHeight; onLayout
        // ignores FrameLayout's placement and positions them itself.
        addView(headView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight));
        addView(footView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight));
        setState(INIT);
    }

    private View buildIndicator(ProgressBar progress, TextView text) {
        LinearLayout indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xff666666);
        // Gap between spinner and text: a sixth of indicatorHeight, 10dp.
        text.setPadding(indicatorHeight / 6, 0, 0, 0);
        indicator.addView(progress);
        indicator.addView(text);
        return indicator;
    }

    private static Pullable findPullable(View view) {
        if (view instanceof Pullable) {
            return (Pullable) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Pullable found = findPullable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Spinners show only in REFRESHING and LOADING. Texts change only for the listed states, so
     * DONE keeps the result text that refreshFinish writes after this call.
     */
    private void setState(int newState) {
        state = newState;
        headProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        footProgress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case INIT:
                headText.setText("下拉刷新");
                footText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headText.setText("释放立即刷新");
                break;
            case REFRESHING:
                headText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footText.setText("释放立即加载");
                break;
            case LOADING:
                footText.setText("正在加载...");
                break;
        }
    }

    /**
     * Ends a refresh or a load more started by a pull or by autoRefresh: the head or foot shows the
     * result for a moment and then slides away. Does nothing when none is running.
     *
     * @param refreshResult SUCCEED, or any other value for a failure
     */
    public void refreshFinish(int refreshResult) {
        boolean succeed = refreshResult == SUCCEED;
        if (state == REFRESHING) {
            setState(DONE);
            // The state tells which side was running, so only that side's text shows the result.
            headText.setText(succeed ? "刷新成功" : "刷新失败");
        } else if (state == LOADING) {
            setState(DONE);
            footText.setText(succeed ? "加载成功" : "加载失败");
        } else {
            return;
        }
        // Removing before posting leaves at most one pending hide when refreshFinish is called
        // repeatedly.
        removeCallbacks(hideResult);
        postDelayed(hideResult, RESULT_SHOW_MS);
    }

    /**
     * Shows the head as refreshing and asks the listener to refresh, as a full pull would.
     */
    public void autoRefresh() {
        // A hide left from an earlier result must not pull the head away during this refresh.
        removeCallbacks(hideResult);
        setState(REFRESHING);
        // Slides the content down by a full head height, so the head is wholly visible.
        animateTo(indicatorHeight, 0);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void stopBackAnimation() {
        if (backAnimator != null) {
            backAnimator.cancel();
            backAnimator = null;
        }
    }

    /**
     * Moves both offsets linearly from their current values to the targets over BACK_MS and
     * relayouts each frame. For example, going from pullDownY 150 to 60, halfway gives 105.
     */
    private void animateTo(final float downTarget, final float upTarget) {
        // Only one animator may write the offsets at a time.
        stopBackAnimation();
        final float downStart = pullDownY;
        final float upStart = pullUpY;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(BACK_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                pullDownY = downStart + (downTarget - downStart) * f;
                pullUpY = upStart + (upTarget - upStart) * f;
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the animation is cancelled; the field is cleared only if no newer
                // animator has replaced this one.
                if (backAnimator == animator) {
                    backAnimator = null;
                }
                // A shown result goes back to INIT only after the content has come fully back to
                // rest.
                if (downTarget == 0 && upTarget == 0 && state == DONE) {
                    setState(INIT);
                }
            }
        });
        backAnimator = animator;
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a Pullable this behaves as a plain FrameLayout.
        if (pullable == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                skipNextMove = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The first pointer's position may jump to another finger; restart from there.
                skipNextMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Finger travel is divided by DRAG_RATIO: a 100px drag moves the content 50px.
                float dy = (y - lastY) / DRAG_RATIO;
                lastY = y;
                if (skipNextMove) {
                    skipNextMove = false;
                    break;
                }
                boolean moved = false;
                // An existing pull down keeps following the finger in both directions, so moving
                // back up shrinks it. A new pull down starts only when pullUpY is zero, the finger
                // moves down, no load is running and the content says it can be pulled down.
                if (pullUpY == 0 && (pullDownY > 0
                        || (dy > 0 && state != LOADING && pullable.canPullDown()))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    // The text only changes from INIT or RELEASE_TO_REFRESH. With indicatorHeight
                    // 180, pullDownY 200 gives RELEASE_TO_REFRESH, and going back to 150 gives
                    // INIT. During REFRESHING or DONE the offset moves but the text stays.
                    if (state == INIT || state == RELEASE_TO_REFRESH) {
                        setState(pullDownY >= indicatorHeight ? RELEASE_TO_REFRESH : INIT);
                    }
                    moved = true;
                } else if (pullDownY == 0 && (pullUpY < 0
                        || (dy < 0 && state != REFRESHING && pullable.canPullUp()))) {
                    // The mirror of the pull down branch: pullUpY never goes above 0, and the
                    // threshold compares its size with indicatorHeight.
                    pullUpY = Math.min(0, pullUpY + dy);
                    if (state == INIT || state == RELEASE_TO_LOAD) {
                        setState(-pullUpY >= indicatorHeight ? RELEASE_TO_LOAD : INIT);
                    }
                    moved = true;
                }
                if (moved) {
                    // The finger takes over from any animation still running.
                    stopBackAnimation();
                    requestLayout();
                    if (!dragging) {
                        // The content loses this gesture: it must not scroll or click as well.
                        dragging = true;
                        sendToContent(ev, MotionEvent.ACTION_CANCEL);
                    }
                    if (pullDownY == 0 && pullUpY == 0) {
                        // Pushed back to rest: the rest of the gesture scrolls the content again.
                        dragging = false;
                        sendToContent(ev, MotionEvent.ACTION_DOWN);
                    }
                    // Moves that shift the offset are consumed here, and the content never sees
                    // them.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Decides from the state reached by the drag whether to refresh, load or
                    // spring back.
                    release();
                    return true;
                }
                break;
        }
        // Once a drag has started, the rest of the gesture goes to nobody else.
        if (dragging) {
            return true;
        }
        super.dispatchTouchEvent(ev);
        // Returning true even when no child took the down event keeps the later events of the
        // gesture coming to this layout.
        return true;
    }

    private void sendToContent(MotionEvent ev, int action) {
        // A copy is changed, so the original event stays unchanged; the copy is recycled after
        // use.
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        // Goes to super, so the copy skips the pull logic above and does not recurse.
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    /**
     * Past the threshold, this starts the refresh or load and parks that indicator fully shown. A
     * drag during a running refresh or load springs back to the parked position, and other states
     * return to rest. A refresh whose head was pushed fully out of view, or the matching load, is
     * left without animation.
     */
    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            setState(REFRESHING);
            animateTo(indicatorHeight, 0);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            setState(LOADING);
            animateTo(0, -indicatorHeight);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else if (state == REFRESHING && pullDownY > 0) {
            animateTo(indicatorHeight, 0);
        } else if (state == LOADING && pullUpY < 0) {
            animateTo(0, -indicatorHeight);
        } else if (state != REFRESHING && state != LOADING) {
            animateTo(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Normally only one offset is non-zero. With pullDownY 90, the content top moves 90px
        // down, and 90px of the head above it shows.
        int offset = (int) (pullDownY + pullUpY);
        int width = right - left;
        int contentTop = getPaddingTop() + offset;
        int contentBottom = contentTop + contentView.getMeasuredHeight();
        contentView.layout(getPaddingLeft(), contentTop,
                getPaddingLeft() + contentView.getMeasuredWidth(), contentBottom);
        // The head ends at the content top and the foot starts at the content bottom, so each
        // shows by exactly the offset.
        headView.layout(0, contentTop - headView.getMeasuredHeight(), width, contentTop);
        footView.layout(0, contentBottom, width, contentBottom + footView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, no pending hide or animation should touch the offsets.
        removeCallbacks(hideResult);
        stopBackAnimation();
        // A shown result is reset at once; a running refresh or load keeps its state and offsets.
        if (state == DONE) {
            pullDownY = 0;
            pullUpY = 0;
            setState(INIT);
        }
    }
}
