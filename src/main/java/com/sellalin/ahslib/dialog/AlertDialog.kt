package com.sellalin.ahslib.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * The app's alert: a title, a message and up to two buttons, each of which closes the dialog
 * after its listener has run.
 */
class AlertDialog(context: Context) : androidx.appcompat.app.AlertDialog(context) {
    fun showDialog() = show()

    open class Builder(context: Context?) {
        private val dialog = AlertDialog(context!!)

        fun setTitle(title: CharSequence?) = apply { dialog.setTitle(title) }

        fun setMessage(message: CharSequence?) = apply { dialog.setMessage(message) }

        fun setMessage(@StringRes messageId: Int) = apply { dialog.setMessage(dialog.context.getText(messageId)) }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?) =
                apply { dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener) }

        fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?) =
                apply { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener) }

        fun create() = dialog
    }

    class AhsAlertDialogBuilder(context: Context?) : Builder(context)
}
