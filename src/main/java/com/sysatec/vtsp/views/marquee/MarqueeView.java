package com.sysatec.vtsp.views.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Map;

/**
 * One-line notice board: shows one text at a time and, with more than one, rolls the next up
 * into place every few seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the map's keys in its order; a tap on a text runs the listener it maps to.
     */
    public void startWithListAndSetLisenter(Map<String, View.OnClickListener> notices) {
        stopFlipping();
        removeAllViews();
        for (Map.Entry<String, View.OnClickListener> notice : notices.entrySet()) {
            TextView textView = new TextView(getContext());
            textView.setText(notice.getKey());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(0xff333333);
            textView.setOnClickListener(notice.getValue());
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (getChildCount() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            setFlipInterval(INTERVAL_MS);
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }
}
