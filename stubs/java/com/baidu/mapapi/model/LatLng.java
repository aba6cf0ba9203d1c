// Stand-in for the Baidu map SDK's LatLng: a plain latitude/longitude pair in degrees, as the
// map stand-in and its callers use it (the map itself is not rebuilt).
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
