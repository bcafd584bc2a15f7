/*
 * Listener for the cancel choice of DeliveringActivity's end-delivery dialog. Picking it leaves
 * the close-door input untouched.
 */
package com.qualador.ace.module.deliver;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Negative button of the finish-delivery dialog; only records the click.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * The constructor is package-private, so only classes in this package such as
     * DeliveringActivity create it.
     */
    CancelClickListener() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
