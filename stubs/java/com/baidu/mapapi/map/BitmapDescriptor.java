// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable a marker would be drawn
// with. The map stand-in draws no markers, so it only keeps the resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    // Nothing is held beyond the id, so there is nothing to free.
    public void recycle() {
    }
}
