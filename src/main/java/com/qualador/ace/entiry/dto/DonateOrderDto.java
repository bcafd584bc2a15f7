/*
 * Immutable pair of an activity number and an order code, each exposed through a getter.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class DonateOrderDto {

    
    private final String activityNo;

    
    private final String orderCode;

    /**
     * Throws if either argument is null; otherwise stores both unchanged, including empty strings.
     */
    public DonateOrderDto(String activityNo, String orderCode) {
        Intrinsics.checkParameterIsNotNull(activityNo, "activityNo");
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        this.activityNo = activityNo;
        this.orderCode = orderCode;
    }

    public final String getActivityNo() {
        return this.activityNo;
    }

    public final String getOrderCode() {
        return this.orderCode;
    }
}
