// Stand-in for the Baidu map SDK's Marker: a point on the map stand-in with its icon and z-index.
// It is not drawn; BaiduMap reports taps on it to the caller's OnMarkerClickListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final int zIndex;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
