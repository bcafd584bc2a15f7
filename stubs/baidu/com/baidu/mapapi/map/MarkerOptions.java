// Stand-in for the Baidu Map SDK's marker options (the anchor only matters when drawing).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float x, float y) { return this; }

    @Override
    Overlay createOverlay() {
        return new Marker(position, icon);
    }
}
