// Stand-in for the Baidu Map SDK's map status changes. Fitting bounds uses Mercator metres with
// 2^(18 - zoom) metres per pixel.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    private static final double EARTH_RADIUS = 6378137.0;

    public static MapStatusUpdate newMapStatus(MapStatus s) {
        return new MapStatusUpdate(cur -> new MapStatus(s.target != null ? s.target : cur.target,
                Float.isNaN(s.zoom) ? cur.zoom : s.zoom));
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(cur -> new MapStatus(target, cur.zoom));
    }

    /** Centres on the bounds; the zoom fits them into width x height pixels when both are > 0. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(cur -> {
            if (bounds == null) return cur;
            if (width <= 0 || height <= 0) return new MapStatus(bounds.getCenter(), cur.zoom);
            double dx = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
            double dy = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
            double metresPerPixel = Math.max(dx / width, dy / height);
            // A single-point bounds yields an unbounded zoom here, whereas a Baidu map keeps to
            // its zoom limits.
            float zoom = metresPerPixel <= 0 ? Float.MAX_VALUE
                    : (float) (18 - Math.log(metresPerPixel) / Math.log(2));
            return new MapStatus(bounds.getCenter(), zoom);
        });
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(cur -> new MapStatus(cur.target, cur.zoom + amount));
    }

    private static double mercatorX(double longitude) {
        return EARTH_RADIUS * Math.toRadians(longitude);
    }

    private static double mercatorY(double latitude) {
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
