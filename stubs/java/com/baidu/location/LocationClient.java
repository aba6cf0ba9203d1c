// Stand-in for the Baidu location SDK's LocationClient, a device that is not rebuilt. start()
// posts one report of a BDLocation to the registered listeners on the main looper (whatever the
// scan span), and stop() withdraws a report not yet delivered. The position comes from Java
// system properties, read at each report:
//   baidu.location.latitude   default 22.543099   (Shenzhen, Futian)
//   baidu.location.longitude  default 114.057868
//   baidu.location.city       default 深圳市
// The type is TypeGpsLocation when the option opened GPS, else TypeNetWorkLocation; the radius is
// 30 m. The city comes only when the option asked for the address (setIsNeedAddress).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    // The stand-in needs no Context: nothing is asked of the system.
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        double latitude = Double.parseDouble(
                System.getProperty("baidu.location.latitude", "22.543099"));
        double longitude = Double.parseDouble(
                System.getProperty("baidu.location.longitude", "114.057868"));
        String city = null;
        if (option.isNeedAddress) {
            city = System.getProperty("baidu.location.city", "深圳市");
        }
        int type = option.openGps
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, latitude, longitude, 30f, city);
    }
}
