/*
 * Sizes a ViewPager to the page it is showing. After a normal measure pass it measures the current
 * Fragment's view with no limits, adds the first child's height and 50dp, and measures again with
 * that sum as an at-most height limit. When the parent wraps the height, the width spec is fixed
 * to the width found in the first pass.
 */
package com.sysatec.vtsp.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sysatec.vtsp.utils.LogUtils;

/**
 * 高度随当前Fragment内容变化的ViewPager.
 */
public class MeasureViewPager extends ViewPager {
    public MeasureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MeasureViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives the first child and the pager a measured size, which the lines
        // below read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean layout_wrap = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
        int topViewHeight = getChildAt(0).getMeasuredHeight();
        int width = getMeasuredWidth();
        int height;
        if (layout_wrap) {
            height = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else {
            height = widthMeasureSpec;
        }
        //计算出当前Fragemnt的view的高度
        int fragmentHeight = measureFragment(((Fragment) getAdapter().instantiateItem(this, getCurrentItem())).getView());
        //指定高度,最多为第一个子View高度+Fragment高度+50dp
        int finalMeasure = fragmentHeight + topViewHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // Example: a 400px page, a 100px first child and 50dp at density 2 (100px) cap the height
        // at 600px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalMeasure, MeasureSpec.AT_MOST);
        LogUtils.log("测量高度" + heightMeasureSpec);
        super.onMeasure(height, heightMeasureSpec);
    }

    public int measureFragment(View view) {
        int height = 0;
        if (view != null) {
            view.measure(0, 0);
            height = view.getMeasuredHeight();
        } else {
            LogUtils.log("没有View");
        }
        return height;
    }
}
