/*
 * Immutable query values of latitude, longitude, city code and size, all strings; the fields match
 * the nearby-machine holder but without a radius.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class RecentUsedMachineDto {

    
    private final String lat;

    
    private final String lng;

    
    private final String cityCode;

    
    private final String size;

    /**
     * Each argument is null-checked in order and the first null throws; values are stored as text
     * with no parsing, so "abc" for lat is accepted.
     */
    public RecentUsedMachineDto(String lat, String lng, String cityCode, String size) {
        Intrinsics.checkParameterIsNotNull(lat, "lat");
        Intrinsics.checkParameterIsNotNull(lng, "lng");
        Intrinsics.checkParameterIsNotNull(cityCode, "cityCode");
        Intrinsics.checkParameterIsNotNull(size, "size");
        this.lat = lat;
        this.lng = lng;
        this.cityCode = cityCode;
        this.size = size;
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

    public final String getSize() {
        return this.size;
    }
}
