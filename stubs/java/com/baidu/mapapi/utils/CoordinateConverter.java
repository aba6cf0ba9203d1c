// Stand-in for the Baidu map SDK's CoordinateConverter. The SDK shifts device (GPS) coordinates
// into the map's own datum; the map is not rebuilt here and the location stand-in already reports
// map coordinates, so convert() hands back the point it was given, unshifted.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        GPS
    }

    private LatLng coord;

    // The source type changes nothing here: no datum shift is applied.
    public CoordinateConverter from(CoordType from) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
