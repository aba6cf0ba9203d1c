/*
 * Draws one dot per page of the given LoopViewPager's adapter, with the row centred in the view,
 * and redraws whenever the pager selects a page. The filled dot comes from getRealItem, so a
 * looping position maps back to its real page.
 */
package com.sysatec.vtsp.views.superindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under the banner, one per real page of a LoopViewPager; the dot of the shown page
 * is filled with the accent colour.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private LoopViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        gap = 8 * density;
    }

    public void setViewPager(LoopViewPager viewPager) {
        // The old pager's listener is removed, so that pager stops redrawing this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // The dot count sets the measured width, so a new pager needs a new measure.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // With no pager there are no dots, and the view's width is its padding alone.
        return viewPager == null ? 0 : viewPager.getRealCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example at density 2 with three pages: radius 7 and gap 16 give 3*14 + 2*16 = 74 px,
        // plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int selected = viewPager.getRealItem();
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Starts at the first dot's centre with the row centred; each step moves one diameter plus
        // a gap.
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? 0xfffaa701 : 0xccdddddd);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
