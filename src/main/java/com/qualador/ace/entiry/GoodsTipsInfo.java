package com.qualador.ace.entiry;

import l.x.d.Intrinsics;

/**
 * Immutable label pair. Both strings are set once in the constructor and have no setters.
 */
public final class GoodsTipsInfo {


    private final String labelCode;
    private final String labelDesc;


    public GoodsTipsInfo(String labelCode, String labelDesc) {
        Intrinsics.b(labelCode, "labelCode");
        Intrinsics.b(labelDesc, "labelDesc");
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
