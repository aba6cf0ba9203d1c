package com.sysatec.vtsp.views.superindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner pager. With setLooperPic(true) the pages run round without end (after the last comes
 * the first again) and turn by themselves every few seconds, pausing while a finger is down.
 * The adapter it is given sees only its own positions.
 */
public class LoopViewPager extends ViewPager {
    private static final long TURN_MS = 3000;
    /**
     * While looping, the pager holds this many rounds of the real pages and starts in the middle.
     */
    private static final int ROUNDS = 1000;

    private LoopAdapter loopAdapter;
    private boolean looping;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (looping && getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, TURN_MS);
            }
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (looping) {
            setCurrentItem(middle(), false);
        }
    }

    /**
     * @param looper true: run round without end and turn by itself; false: a plain pager
     */
    public void setLooperPic(boolean looper) {
        int real = getRealItem();
        looping = looper;
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
            setCurrentItem(looping ? middle() + real : real, false);
        }
        restartTurning();
    }

    private int middle() {
        return getRealCount() * (ROUNDS / 2);
    }

    int getRealCount() {
        return loopAdapter == null ? 0 : loopAdapter.inner.getCount();
    }

    /**
     * Position of the shown page in the given adapter.
     */
    int getRealItem() {
        int count = getRealCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    private void restartTurning() {
        removeCallbacks(turnPage);
        if (looping) {
            postDelayed(turnPage, TURN_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(turnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartTurning();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the given adapter's pages, each position taken modulo its count.
     */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter inner;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int real = inner.getCount();
            return looping && real > 1 ? real * ROUNDS : real;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, position % inner.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int real = inner.getCount();
            inner.destroyItem(container, real == 0 ? position : position % real, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Positions move when looping is turned on or off, so every page is built again.
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }
    }
}
