// Stand-in for the Baidu Map SDK's reverse geocode request (GeoCoder answers from settings, so the
// point is not kept).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public ReverseGeoCodeOption location(LatLng location) { return this; }
}
