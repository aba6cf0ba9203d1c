package com.sysatec.vtsp.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical wheel of items: drag or fling it, and it settles with one item in the middle band,
 * the selected one. The listener hears the new index each time the wheel settles.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private String label = "";
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    /**
     * Scroll position in pixels; offset / itemHeight is the index in the middle band.
     */
    private int offset;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private boolean flinging;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float centerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        outerPaint.setTextSize(centerSize * 0.85f);
        outerPaint.setColor(0xffa8a8a8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(centerSize);
        centerPaint.setColor(0xff2a2a2a);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        itemHeight = (int) (centerSize * 2.2f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : maxOffset();
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, min, max);
                flinging = true;
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = clamp(offset);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = clamp(offset);
        invalidate();
    }

    /**
     * Text drawn after every item, such as "年".
     */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        flinging = false;
        settling = false;
        offset = clamp(index * itemHeight);
        invalidate();
    }

    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round((float) offset / itemHeight);
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxOffset() {
        return Math.max(0, (getCount() - 1) * itemHeight);
    }

    private int clamp(int value) {
        if (cyclic && getCount() > 0) {
            return value;
        }
        return Math.max(0, Math.min(maxOffset(), value));
    }

    /**
     * Slides to the nearest item, or reports the selection when already there.
     */
    private void settle() {
        int target = clamp(Math.round((float) offset / itemHeight) * itemHeight);
        if (target != offset) {
            settling = true;
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
        } else {
            settling = false;
            if (onItemSelectedListener != null && getCount() > 0) {
                onItemSelectedListener.onItemSelected(getCurrentItem());
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            invalidate();
        } else if (flinging || settling) {
            flinging = false;
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            textWidth = Math.max(textWidth, (int) centerPaint.measureText(itemText(i)));
        }
        int width = resolveSize(textWidth + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return (item == null ? "" : item.toString()) + label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int base = Math.round((float) offset / itemHeight);
        int delta = offset - base * itemHeight;
        int around = VISIBLE_ITEMS / 2 + 1;
        for (int i = -around; i <= around; i++) {
            int index = base + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - delta;
            Paint paint = Math.abs(y - centerY) < half ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(itemText(index), getWidth() / 2f, baseline, paint);
        }
    }
}
