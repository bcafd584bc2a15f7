/*
 * Runs a Baidu LocationClient until it gets one usable fix, then hands that fix to the caller's
 * LocationCallback and tears the client down. start stores the callback and configures and starts
 * a client on the application instance. The inner listener sees every update, and on result code
 * 61 or 161 it stops the client and clears both fields. stop does the same teardown early, so a
 * pending callback is dropped without being called.
 */
package com.qualador.ace.location;

import com.qualador.ace.AhsApplication;
import com.qualador.core.log.LogConfig;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationHelper {
    public LocationHelper() {
        System.currentTimeMillis();
    }

    /**
     * Shared by start, stop and the listener; both are null once a fix has been delivered or stop
     * has run.
     */
    private LocationCallback callback;
    private LocationClient locationClient;

    public final void stop(){
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = null;
        callback = null;
    }

    public final void start(LocationCallback callback){
        this.callback = callback;
        // start replaces both fields without stopping a client from an earlier start, so a running
        // client ends only through stop or a fix.
        locationClient = new LocationClient(AhsApplication.Companion.getInstance());

        BDAbstractLocationListener listener = new BaiduLocationListener();

        LocationClientOption locationClientOption = new LocationClientOption();
        // Asks for bd09ll coordinates, GPS enabled, address details and repeated updates roughly
        // every 2000 ms. Updates that are not a fix are therefore followed by further attempts.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(2000);
        locationClientOption.setOpenGps(true);
        locationClientOption.setOpenAutoNotifyMode();
        locationClientOption.setIgnoreKillProcess(false);
        locationClientOption.SetIgnoreCacheException(true);
        locationClientOption.setIsNeedAddress(true);

        if (locationClient != null) {
            locationClient.setLocOption(locationClientOption);
            locationClient.registerLocationListener(listener);
            locationClient.start();
        }
    }

    /**
     * Inner, non-static class so it can stop the client and clear the helper's fields. start
     * registers a new one each time.
     */
    private final class BaiduLocationListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location){
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float radius = location.getRadius();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            switch (errorCode){
                case 161:
                case 61:// 61 and 161 count as a fix: deliver it once and stop locating
                    if(locationClient != null){
                        // The client is stopped before the callback runs, so no further updates
                        // arrive while the caller handles this fix.
                        locationClient.stop();
                    }
                    if(callback != null){
                        callback.onLocationReceived(location);
                    }
                    // Clearing both fields makes a later stop call a no-op and keeps the callback
                    // from firing twice.
                    locationClient = null;
                    callback = null;
                    break;
                // Any other location type leaves the client running and the callback pending until
                // the next update.
                default:
                    break;
            }
            // Every update is logged, usable or not, from the values read above, which are
            // unaffected by the fields being cleared.
            LogConfig.logger.log("location返回: lat:" + latitude + ", lng:" + longitude + ", 精度radius:" + radius + ", 坐标类型: " + coorType + ", errorCode: " + errorCode);
        }
    }
}
