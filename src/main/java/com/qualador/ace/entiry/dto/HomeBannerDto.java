/*
 * Immutable set of three location codes (area, city and province) plus an app location, all
 * supplied together at construction and read back through getters.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class HomeBannerDto {

    
    private final String areaCode;

    
    private final String cityCode;

    
    private final String provinceCode;

    
    private final String appLocation;

    /**
     * The null checks run in parameter order, so when several arguments are null the exception
     * names the first, areaCode before cityCode; no field is assigned until all four pass.
     */
    public HomeBannerDto(String areaCode, String cityCode, String provinceCode, String appLocation) {
        Intrinsics.checkParameterIsNotNull(areaCode, "areaCode");
        Intrinsics.checkParameterIsNotNull(cityCode, "cityCode");
        Intrinsics.checkParameterIsNotNull(provinceCode, "provinceCode");
        Intrinsics.checkParameterIsNotNull(appLocation, "appLocation");
        this.areaCode = areaCode;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        this.appLocation = appLocation;
    }

    public final String getAppLocation() {
        return this.appLocation;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getProvinceCode() {
        return this.provinceCode;
    }
}
