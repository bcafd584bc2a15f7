/*
 * Does nothing when the cancel button of the off-shelf confirmation is pressed.
 */
package com.qualador.ace.module.neighbor

import android.content.DialogInterface

internal class OfflineCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
