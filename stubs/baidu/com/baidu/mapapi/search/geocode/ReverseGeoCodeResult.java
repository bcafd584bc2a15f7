// Stand-in for the Baidu Map SDK's reverse geocode result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String address;
    int adcode;
    List<PoiInfo> poiList;

    public String getAddress() { return address; }
    public int getAdcode() { return adcode; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
