/*
 * A dialog button listener whose only action is to report the clicked dialog and button index to
 * the Sensors Data tracking helper.
 */
package com.qualador.ace.module.home

import android.content.DialogInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DialogTrackClickListener internal constructor() : DialogInterface.OnClickListener{

    @SensorsDataInstrumented
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

}
