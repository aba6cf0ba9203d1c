// Stand-in for the Baidu map SDK's LatLngBounds: the north-east and south-west corners of the
// area the map stand-in shows (see BaiduMap.getMapStatus()).
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    @Override
    public String toString() {
        return "southwest: " + southwest + "\nnortheast: " + northeast;
    }
}
