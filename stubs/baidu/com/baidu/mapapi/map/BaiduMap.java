// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, info window and map status it is
// given and tells the status listener of each change on the main thread. Not in the SDK:
// getOverlays() lists what is on the map and performMarkerClick(marker) stands for a tap on a marker.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private float maxZoom = 21f, minZoom = 4f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    /** The "my location" layer is drawn by nothing here. */
    public void setMyLocationData(MyLocationData data) {}
    public void setMyLocationConfigeration(MyLocationConfiguration config) {}
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    /** Taps on the map itself are not simulated. */
    public void setOnMapClickListener(OnMapClickListener l) {}
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.apply(status);
        status = new MapStatus(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        final MapStatus changed = status;
        new Handler(Looper.getMainLooper()).post(() -> {
            OnMapStatusChangeListener l = statusListener;
            if (l == null) return;
            l.onMapStatusChangeStart(changed);
            l.onMapStatusChange(changed);
            l.onMapStatusChangeFinish(changed);
        });
    }

    /**
     * This stub jumps straight to the new status with a single start, change and finish callback,
     * while the Baidu SDK animates the move and reports changes along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && overlays.contains(marker)
                && markerClickListener.onMarkerClick(marker);
    }
}
