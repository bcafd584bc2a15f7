/*
 * Immutable point description with a point code, a city code and coordinates; unlike the
 * string-based query holders, latitude and longitude are doubles.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class PointsDetailDto {
    private final String pointCode;
    /**
     * Primitive doubles need no null check, so any value, including NaN or one outside the usual
     * coordinate range, is stored as given.
     */
    private final double lat;
    private final double lng;

    private final String cityCode;

    public PointsDetailDto(String pointCode, double lat, double lng, String cityCode) {
        Intrinsics.checkParameterIsNotNull(pointCode, "pointCode");
        Intrinsics.checkParameterIsNotNull(cityCode, "cityCode");
        this.pointCode = pointCode;
        this.lat = lat;
        this.lng = lng;
        this.cityCode = cityCode;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getPointCode() {
        return this.pointCode;
    }
}
