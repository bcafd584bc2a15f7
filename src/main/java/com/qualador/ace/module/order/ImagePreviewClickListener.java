/*
 * Opens a preview of an order's last photo when the cover image is tapped, going through the
 * activity's launchImagePreview helper, and then passes the view to Sensors Data click tracking.
 */
package com.qualador.ace.module.order;

import android.view.View;

import com.qualador.ace.entiry.MachineOrderListInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class ImagePreviewClickListener implements View.OnClickListener {
    final MachineOrderDetailActivity this$0;
    final MachineOrderListInfo $info;

    ImagePreviewClickListener(MachineOrderDetailActivity activity, MachineOrderListInfo info, boolean isScroll) {
        this.this$0 = activity;
        $info = info;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Needs a non-empty orderImages list, or get(size - 1) throws; handleDetailInfo attaches
        // this listener only after checking that.
        MachineOrderDetailActivity.launchImagePreview(this.this$0, (String) $info.getOrderImages().get($info.getOrderImages().size() - 1));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
