/*
 * Mutable holder of an object key, an object type and a user key, each initialized to an empty
 * string and replaced only through null-rejecting setters.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ReadComitDto {

    /**
     * The empty default means an unset key reads as "" rather than null.
     */
    private String objectKey = "";

    private String objectType = "";

    private String userKey = "";

    public final String getObjectKey() {
        return this.objectKey;
    }

    public final String getObjectType() {
        return this.objectType;
    }

    public final String getUserKey() {
        return this.userKey;
    }

    /**
     * A null argument throws before assignment, so the previous key stays in place.
     */
    public final void setObjectKey(String objectKey) {
        Intrinsics.checkParameterIsNotNull(objectKey, "<set-?>");
        this.objectKey = objectKey;
    }

    public final void setObjectType(String objectType) {
        Intrinsics.checkParameterIsNotNull(objectType, "<set-?>");
        this.objectType = objectType;
    }

    public final void setUserKey(String userKey) {
        Intrinsics.checkParameterIsNotNull(userKey, "<set-?>");
        this.userKey = userKey;
    }
}
