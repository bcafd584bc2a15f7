/*
 * Opens the donation detail screen for an order when its donation row is tapped. It starts
 * DonateDetailActivity from the owning activity, putting the order's decibel plan activity number
 * in the "activityNo" extra, and then passes the view to Sensors Data click tracking.
 */
package com.qualador.ace.module.order;

import android.content.Intent;
import android.view.View;

import com.qualador.ace.entiry.MachineOrderListInfo;
import com.qualador.ace.module.donate.DonateDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Keeps the order as it was when the row was bound.
 */
final class DonateClickListener implements View.OnClickListener {
    final MachineOrderDetailActivity this$0;
    final MachineOrderListInfo $info;

    DonateClickListener(MachineOrderDetailActivity activity, MachineOrderListInfo info, boolean isScroll) {
        this.this$0 = activity;
        $info = info;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Intent intent = new Intent(this.this$0, DonateDetailActivity.class);
        intent.putExtra("activityNo", $info.getDecibelPlanActivityNo());
        this.this$0.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
