// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: wraps a resource id without loading
// it, so callers may create descriptors before any Context exists (e.g. in field initialisers).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
