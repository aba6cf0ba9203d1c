/*
 * ScrollView that reports whether it can be pulled from its scroll offset. As it scrolls, it fades
 * in a bar's background and shows a title view, both set by the caller. Each pull direction can be
 * switched off by its public flag.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysatec.vtsp.utils.UiUtils;

public class PullableScrollView extends ScrollView implements Pullable {
    public boolean canPullDown = true;
    public boolean canPullUp = true;
    private View bar_View;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        boolean ret = false;
        if (canPullDown) {
            // Pulling down is allowed only at the very top.
            ret = getScrollY() == 0;
        }
        return ret;
    }

    private TextView barNameView;

    public void SetBarView(View BarView) {
        bar_View = BarView;
        // The bar starts fully transparent and onScrollChanged fades it in. The view must have a
        // background, made its own so the fading leaves other views with the same one alone.
        bar_View.getBackground().mutate().setAlpha(0);
    }

    public void SetBarNameView(TextView BarNameView) {
        barNameView = BarNameView;
        // Hidden until the scroll offset reaches 80.
        barNameView.setVisibility(GONE);
    }

    @Override
    public boolean canPullUp() {
        boolean ret = false;
        if (canPullUp) {
            // At the bottom once the offset reaches the single child's height minus the visible
            // height, e.g. 1500 - 800 = 700.
            ret = getScrollY() >= getChildAt(0).getHeight()
                    - getMeasuredHeight();
        }
        return ret;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (!UiUtils.isEmptyObj(bar_View)) {
            // Below 80px the bar is transparent and the name is hidden.
            if (y < 80) {
                bar_View.getBackground().setAlpha(0);
                if (!UiUtils.isEmptyObj(barNameView)) {
                    barNameView.setVisibility(GONE);
                }
            } else if (y >= 80 && y < 335) {
                // Alpha rises by one per pixel, from 0 at 80 to 254 at 334, e.g. 120 at y = 200.
                bar_View.getBackground().setAlpha(y - 80);
                if (!UiUtils.isEmptyObj(barNameView)) {
                    barNameView.setVisibility(VISIBLE);
                }
            } else {
                // From 335 on, the background stays fully opaque.
                bar_View.getBackground().setAlpha(255);
                if (!UiUtils.isEmptyObj(barNameView)) {
                    barNameView.setVisibility(VISIBLE);
                }
            }
        }
    }
}
