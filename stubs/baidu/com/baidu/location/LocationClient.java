// Stand-in for the Baidu Location SDK's LocationClient: no native code, no network. start() reports
// the fix the system properties give at that time (ace.location.lat / .lng, with .radius, .city,
// .citycode, .adcode) to the registered listeners on the main thread; without lat/lng it reports
// a failure (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClientOption getLocOption() { return option; }
    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * This stub reports one fix for each start() whatever the scan span, while the Baidu SDK keeps
     * reporting every scan span (1000 ms or more) until stop().
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                if (started) l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.coorType = option.getCoorType();
        String lat = System.getProperty("ace.location.lat");
        String lng = System.getProperty("ace.location.lng");
        if (lat == null || lng == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(lat);
        location.longitude = Double.parseDouble(lng);
        location.radius = Float.parseFloat(System.getProperty("ace.location.radius", "0"));
        if (option.needAddress) {
            location.city = System.getProperty("ace.location.city");
            location.cityCode = System.getProperty("ace.location.citycode");
            location.adCode = System.getProperty("ace.location.adcode");
        }
        return location;
    }
}
