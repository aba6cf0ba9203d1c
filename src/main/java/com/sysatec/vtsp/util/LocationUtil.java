package com.sysatec.vtsp.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.log.Loggi;

/**
 * One shared Baidu location client: init hands it a listener, start and stop run it.
 */
public class LocationUtil {
    private static LocationClient sClient;

    /**
     * Replaces the client of an earlier init, which is stopped first, so only the last listener
     * hears results. Coordinates come as bd09ll, with the address (city) filled in.
     */
    public static void init(BDLocationListener listener) {
        if (sClient != null) {
            sClient.stop();
        }
        sClient = new LocationClient(ApplicationInstance.getInstance());
        sClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        sClient.setLocOption(option);
    }

    /**
     * Call init first.
     */
    public static void start() {
        sClient.start();
    }

    public static void stop() {
        if (sClient != null) {
            sClient.stop();
        }
    }

    public static void defaultLoggi(BDLocation location) {
        Loggi.print("定位结果：类型 " + location.getLocType()
                + "，纬度 " + location.getLatitude()
                + "，经度 " + location.getLongitude()
                + "，城市 " + location.getCity());
    }
}
