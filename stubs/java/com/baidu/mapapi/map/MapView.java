// Stand-in for the Baidu map SDK's MapView. The map renderer is not rebuilt: this view draws a
// plain background and no tiles, markers, scale or zoom controls. It holds the BaiduMap that keeps
// the map's state, shows the caller's info-window view at its position, and hands its touches to
// the BaiduMap (drag to move, tap on a marker or the map).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFE9E5DC;

    private final BaiduMap map = new BaiduMap(this);
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(BACKGROUND);
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    // No scale bar or zoom buttons are drawn; the wishes are only kept.
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    // Nothing renders, so there is nothing to resume or pause.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    void showInfoView(View infoView) {
        if (infoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) infoView.getParent()).removeView(infoView);
        }
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (window != null && window.position != null) {
            // The window stands centred on its point, its bottom yOffset pixels below it (negative
            // lifts it above the point), moved only as far as it takes to show it whole in the map.
            Point p = map.toScreen(window.position);
            int w = window.view.getMeasuredWidth();
            int h = window.view.getMeasuredHeight();
            int x = Math.max(0, Math.min(p.x - w / 2, getWidth() - w));
            int y = Math.max(0, Math.min(p.y - h + window.yOffset, getHeight() - h));
            window.view.layout(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }
}
