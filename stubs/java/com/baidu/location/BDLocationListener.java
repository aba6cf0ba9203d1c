// Stand-in for the Baidu location SDK's BDLocationListener: what LocationClient reports a
// position to (see LocationClient).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
