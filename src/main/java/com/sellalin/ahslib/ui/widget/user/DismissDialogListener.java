/*
 * Dismisses the dialog whose button was clicked and reports the click to the Sensors Data tracking
 * helper.
 */
package com.sellalin.ahslib.ui.widget.user;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击后关闭对话框
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener() {}

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog skips the dismiss, but the click is still tracked.
        if (dialog != null) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
