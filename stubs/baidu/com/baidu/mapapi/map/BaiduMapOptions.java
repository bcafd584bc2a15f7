// Stand-in for the Baidu Map SDK's map options; only the map type is kept.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    int mapType = BaiduMap.MAP_TYPE_NORMAL;

    public BaiduMapOptions mapType(int type) { mapType = type; return this; }
    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) { return this; }
    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) { return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { return this; }
    public BaiduMapOptions scaleControlEnabled(boolean enabled) { return this; }
    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) { return this; }
}
