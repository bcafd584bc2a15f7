/*
 * Immutable query values for nearby machines: latitude, longitude, city code, size and radius, all
 * kept as strings rather than numbers, so no range or format is checked here.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class NearByMachineDto {

    
    private final String lat;

    
    private final String lng;

    
    private final String cityCode;

    
    private final String size;

    
    private final String radius;

    /**
     * Every argument must be non-null or construction throws; a numeric size or radius has to
     * arrive already as text, for example "500", since nothing here converts it.
     */
    public NearByMachineDto(String lat, String lng, String cityCode, String size, String radius) {
        Intrinsics.checkParameterIsNotNull(lat, "lat");
        Intrinsics.checkParameterIsNotNull(lng, "lng");
        Intrinsics.checkParameterIsNotNull(cityCode, "cityCode");
        Intrinsics.checkParameterIsNotNull(size, "size");
        Intrinsics.checkParameterIsNotNull(radius, "radius");
        this.lat = lat;
        this.lng = lng;
        this.cityCode = cityCode;
        this.size = size;
        this.radius = radius;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final String getRadius() {
        return this.radius;
    }

    public final String getSize() {
        return this.size;
    }
}
