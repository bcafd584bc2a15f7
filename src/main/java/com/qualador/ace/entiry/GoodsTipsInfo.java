/*
 * Pairs a label code with its description text; both are null-checked in the constructor and
 * final, so neither can change or be null afterward.
 */
package com.qualador.ace.entiry;

import kotlin.jvm.internal.Intrinsics;

public final class GoodsTipsInfo {


    private final String labelCode;
    private final String labelDesc;


    public GoodsTipsInfo(String labelCode, String labelDesc) {
        Intrinsics.checkParameterIsNotNull(labelCode, "labelCode");
        Intrinsics.checkParameterIsNotNull(labelDesc, "labelDesc");
        this.labelCode = labelCode;
        this.labelDesc = labelDesc;
    }


    public final String getLabelCode() {
        return labelCode;
    }

    public final String getLabelDesc() {
        return labelDesc;
    }
}
