// Stand-in for the Baidu Map SDK's tapped map POI (only its type is used).
package com.baidu.mapapi.map;

public class MapPoi {
}
