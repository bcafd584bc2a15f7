/*
 * Opens a dialog showing the tip from a DeliverLimitInfo when a view is clicked. Both the view
 * click and the dialog's positive-button click are reported to the Sensors Data tracking helper.
 */
package com.qualador.ace.module.home

import android.content.DialogInterface
import android.util.Log
import android.view.View
import com.sellalin.ahslib.dialog.AlertDialog
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.DeliverLimitInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class DeliverLimitClickListener(
    private val info: DeliverLimitInfo,
    private val fragment: HomeFragment,
    resource: Resource<DeliverLimitInfo>,
): View.OnClickListener{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val builder = AlertDialog.AhsAlertDialogBuilder(fragment.context)
        builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The positive button closes the dialog itself. It then logs info.remainingWeight
                // and reports the click with its button index.
                dialog?.dismiss()
                Log.d("剩余可投","${info.remainingWeight}千克")
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        })
        builder.setTitle("剩余可投重量")
        // The message shows info.tip as given; remainingWeight appears only in the log.
        builder.setMessage(info.tip)
        builder.create().show()

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
