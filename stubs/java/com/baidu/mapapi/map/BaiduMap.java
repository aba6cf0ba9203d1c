// Stand-in for the Baidu map SDK's BaiduMap. The map renderer is not rebuilt: this object keeps
// the state its callers set and read (centre and zoom, overlays, the info window, my-location
// data, listeners) and answers getMapStatus() with bounds worked out from the view's size, at
// 2^(18 - zoom) metres per pixel. MapView hands it its touches: a drag moves the centre, a tap
// goes to the marker under it (within 24dp) or else to the map-click listener, and every event
// goes to the OnMapTouchListener first. performMarkerClick / performMapClick let code trigger
// those clicks directly; getMarkers() lists the markers on the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private static final double METRES_PER_DEGREE = 111320.0;

    private final MapView view;
    private LatLng centre = new LatLng(22.543099, 114.057868);
    private float zoom = 12;
    private float maxZoom = 21;
    private float minZoom = 3;
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private float downX, downY, lastX, lastY;
    private boolean tap;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            centre = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        }
        view.requestLayout();
    }

    /** Applies the update at once: nothing is animated. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        double halfHeight = viewHeight() / 2.0 * latitudePerPixel();
        double halfWidth = viewWidth() / 2.0 * longitudePerPixel();
        LatLngBounds bound = new LatLngBounds(
                new LatLng(centre.latitude + halfHeight, centre.longitude + halfWidth),
                new LatLng(centre.latitude - halfHeight, centre.longitude - halfWidth));
        return new MapStatus(centre, zoom, bound);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.showInfoView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /** Reports a click on the marker to the caller's listener, as a tap on it would. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Reports a click on the map at the point to the caller's listener, as a tap there would. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                tap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tap && Math.hypot(x - downX, y - downY)
                        < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    break;
                }
                tap = false;
                centre = new LatLng(centre.latitude + (y - lastY) * latitudePerPixel(),
                        centre.longitude - (x - lastX) * longitudePerPixel());
                lastX = x;
                lastY = y;
                view.requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                if (tap) {
                    click(x, y);
                }
                tap = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tap = false;
                break;
            default:
                break;
        }
    }

    private void click(float x, float y) {
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        List<Marker> markers = getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point p = toScreen(markers.get(i).getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= radius) {
                performMarkerClick(markers.get(i));
                return;
            }
        }
        performMapClick(new LatLng(centre.latitude - (y - viewHeight() / 2.0) * latitudePerPixel(),
                centre.longitude + (x - viewWidth() / 2.0) * longitudePerPixel()));
    }

    /** Where the point lies in the view, in pixels. */
    Point toScreen(LatLng point) {
        return new Point(
                (int) Math.round(viewWidth() / 2.0
                        + (point.longitude - centre.longitude) / longitudePerPixel()),
                (int) Math.round(viewHeight() / 2.0
                        - (point.latitude - centre.latitude) / latitudePerPixel()));
    }

    private double latitudePerPixel() {
        return Math.pow(2, 18 - zoom) / METRES_PER_DEGREE;
    }

    private double longitudePerPixel() {
        return latitudePerPixel() / Math.max(0.01, Math.cos(Math.toRadians(centre.latitude)));
    }

    // Before the first layout the view has no size yet: the screen's size stands in for it.
    private int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight()
                : view.getResources().getDisplayMetrics().heightPixels;
    }
}
