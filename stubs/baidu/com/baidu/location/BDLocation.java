// Stand-in for the Baidu Location SDK's location result, as LocationClient fills it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /** No usable fix: what LocationClient reports when no position is set. */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    float radius;
    String coorType;
    String city;
    String cityCode;
    String adCode;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public String getCoorType() { return coorType; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
}
