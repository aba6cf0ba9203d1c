package com.sysatec.vtsp.imports.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysatec.vtsp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu laid over an activity's content. It opens and closes by call, or by a sideways swipe
 * that the activity passes to onSwipe; a swipe starting on an ignored view doesn't count. A tap
 * beside the rows closes it.
 */
public class ResideMenu extends FrameLayout implements View.OnClickListener {

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private LinearLayout mItems;
    private TextView mSettings;
    private OnMenuListener mListener;
    private boolean mOpened;
    private final List<View> mIgnoredViews = new ArrayList<View>();

    private float mDownX, mDownY;
    private boolean mTracking;
    private final int mTouchSlop;

    public ResideMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        addView(mItems, lp);

        mSettings = new TextView(context);
        mSettings.setId(R.id.reside_settings);
        mSettings.setText("设置");
        mSettings.setTextColor(Color.WHITE);
        mSettings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        mSettings.setPadding(pad, pad, pad, pad);
        addView(mSettings, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));

        setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * A drawable resource drawn behind the rows.
     */
    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Lays the (closed) menu over the activity's content.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(OnMenuListener listener) {
        mListener = listener;
    }

    /**
     * The settings button reports to the listener of the first row added.
     */
    public void addMenuItem(ResideMenuItem item) {
        mItems.addView(item);
        if (mItems.getChildCount() == 1) {
            mSettings.setOnClickListener(item.getOnClickListener());
        }
    }

    public void addIgnoredView(View v) {
        mIgnoredViews.add(v);
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void openMenu() {
        if (mOpened) return;
        mOpened = true;
        setVisibility(VISIBLE);
        bringToFront();
        if (mListener != null) mListener.openMenu();
    }

    /**
     * Does nothing when already closed, so the listener hears each close once.
     */
    public void closeMenu() {
        if (!mOpened) return;
        mOpened = false;
        setVisibility(GONE);
        if (mListener != null) mListener.closeMenu();
    }

    @Override
    public void onClick(View v) {
        closeMenu();
    }

    /**
     * Fed every touch of the activity. Returns true once a gesture has become a swipe that
     * opened (to the right) or closed (to the left) the menu; the rest of it is then not for the
     * views below.
     */
    public boolean onSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mTracking = !isInIgnoredView(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) break;
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    mTracking = false;
                    if (dx > 0 && !mOpened) {
                        openMenu();
                        return true;
                    } else if (dx < 0 && mOpened) {
                        closeMenu();
                        return true;
                    }
                }
                break;
            default:
                mTracking = false;
                break;
        }
        return false;
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View v : mIgnoredViews) {
            if (v.isShown() && v.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
