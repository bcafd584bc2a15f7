// Stand-in for the Baidu Map SDK's overlay options: they make the overlay that BaiduMap adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
