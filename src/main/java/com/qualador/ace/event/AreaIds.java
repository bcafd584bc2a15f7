/*
 * Wraps a non-null list of Integer area ids. The constructor keeps the caller's list itself rather
 * than a copy, so later changes to it show through getAreaIds.
 */
package com.qualador.ace.event;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class AreaIds {

    private final ArrayList<Integer> areaIds;

    public AreaIds(ArrayList<Integer> areas) {
        super();
        Intrinsics.checkParameterIsNotNull(areas, "area");
        this.areaIds = areas;
    }

    public final ArrayList<Integer> getAreaIds() {
        return areaIds;
    }
}
