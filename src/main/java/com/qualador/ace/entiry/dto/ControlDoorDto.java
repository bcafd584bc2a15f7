/*
 * Immutable pair of a machine deliver session id and a token, both required to be non-null at
 * construction and exposed through getters.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ControlDoorDto {

    
    private final String machineDeliverSessionId;

    
    private final String token;

    /**
     * A null in either argument throws before any field is set; the strings are stored as given,
     * with no trimming or format checks.
     */
    public ControlDoorDto(String machineDeliverSessionId, String token) {
        Intrinsics.checkParameterIsNotNull(machineDeliverSessionId, "machineDeliverSessionId");
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.machineDeliverSessionId = machineDeliverSessionId;
        this.token = token;
    }

    public final String getMachineDeliverSessionId() {
        return this.machineDeliverSessionId;
    }

    public final String getToken() {
        return this.token;
    }
}
