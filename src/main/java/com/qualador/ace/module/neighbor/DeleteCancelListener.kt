/*
 * Does nothing when the cancel button of the delete confirmation is pressed.
 */
package com.qualador.ace.module.neighbor

import android.content.DialogInterface

internal class DeleteCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
