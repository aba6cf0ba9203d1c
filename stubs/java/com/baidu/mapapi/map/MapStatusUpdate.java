// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom that
// BaiduMap.setMapStatus / animateMapStatus applies (at once: nothing is animated).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    /** The new centre, or null to keep the current one. */
    final LatLng target;
    /** The new zoom level, or NaN to keep the current one. */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
