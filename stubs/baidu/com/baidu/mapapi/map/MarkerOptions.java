// Stand-in for the Baidu Map SDK's marker options (the icon and anchor only matter when drawing).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
    public MarkerOptions anchor(float x, float y) { return this; }

    @Override
    Overlay createOverlay() {
        return new Marker(position);
    }
}
