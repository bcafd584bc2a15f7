/*
 * Mutable holder of three strings, object type, type and code, each starting empty and settable
 * only to non-null values.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class PraiseUpdateDto {

    /**
     * Defaults to an empty string so the getters return non-null even before any setter runs.
     */
    private String objectType = "";

    private String type = "";

    private String code = "";

    public final String getCode() {
        return this.code;
    }

    public final String getObjectType() {
        return this.objectType;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * A null argument throws and the old value is kept.
     */
    public final void setCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "<set-?>");
        this.code = code;
    }

    public final void setObjectType(String objectType) {
        Intrinsics.checkParameterIsNotNull(objectType, "<set-?>");
        this.objectType = objectType;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }
}
