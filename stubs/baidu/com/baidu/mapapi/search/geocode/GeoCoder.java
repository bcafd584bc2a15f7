// Stand-in for the Baidu Map SDK's geocoder. There is no server: a reverse geocode answers, on the
// main thread, from the system properties read at request time: ace.geocode.address,
// ace.geocode.adcode (digits) and ace.geocode.pois ("name,lat,lng;name,lat,lng"). With none of
// them set it reports RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        String address = System.getProperty("ace.geocode.address");
        String adcode = System.getProperty("ace.geocode.adcode");
        String pois = System.getProperty("ace.geocode.pois");
        if (address == null && adcode == null && pois == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = address;
            result.adcode = adcode == null ? 0 : Integer.parseInt(adcode);
            if (pois != null) {
                result.poiList = new ArrayList<>();
                for (String entry : pois.split(";")) {
                    String[] f = entry.split(",");
                    PoiInfo poi = new PoiInfo();
                    poi.name = f[0];
                    poi.location = new LatLng(Double.parseDouble(f[1]), Double.parseDouble(f[2]));
                    result.poiList.add(poi);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
