/*
 * Holds three read-only strings for a donation: an activity number, an order code and a donation
 * status. The constructor rejects null for each, and because the fields are final and have only
 * getters, the values stay fixed and non-null for the object's life.
 */
package com.qualador.ace.entiry;

import kotlin.jvm.internal.Intrinsics;

/**
 * 捐赠机信息
 */
public final class DonateMachineControlInfo {


    private final String activityNo;
    private final String orderCode;
    private final String donateStatus;


    public DonateMachineControlInfo(String activityNo, String orderCode, String donateStatus) {
        Intrinsics.checkParameterIsNotNull(activityNo, "activityNo");
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        Intrinsics.checkParameterIsNotNull(donateStatus, "donateStatus");
        this.activityNo = activityNo;
        this.orderCode = orderCode;
        this.donateStatus = donateStatus;
    }

    public final String getActivityNo() {
        return activityNo;
    }

    public final String getDonateStatus() {
        return donateStatus;
    }

    public final String getOrderCode() {
        return orderCode;
    }
}
