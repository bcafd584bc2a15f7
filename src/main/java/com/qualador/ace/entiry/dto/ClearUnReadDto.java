/*
 * Mutable holder for a city code and an object type, both starting as empty strings; the setters
 * reject null, so neither field ever holds null.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ClearUnReadDto {

    private String cityCode = "";

    private String objectType = "";

    public ClearUnReadDto() {
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getObjectType() {
        return this.objectType;
    }

    /**
     * A null argument throws before assignment and leaves the previous value in place.
     */
    public final void setCityCode(String cityCode) {
        Intrinsics.checkParameterIsNotNull(cityCode, "<set-?>");
        this.cityCode = cityCode;
    }

    public final void setObjectType(String objectType) {
        Intrinsics.checkParameterIsNotNull(objectType, "<set-?>");
        this.objectType = objectType;
    }
}
