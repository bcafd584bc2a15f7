/*
 * Closes an alert when its button is pressed and reports the click to the analytics helper;
 * confirmExit uses it for the button that keeps the user on the form.
 */
package com.qualador.ace.module.AFLNews;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        // The null check lets tracking still run when no dialog is passed.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
