// Stand-in for the Baidu Map SDK's marker icon (an icon only matters when drawing: nothing draws here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
