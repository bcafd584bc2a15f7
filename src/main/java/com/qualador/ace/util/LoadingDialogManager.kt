package com.qualador.ace.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * One loading dialog at a time. Back closes it, so a request that never answers does not lock
 * the screen.
 */
class LoadingDialogManager private constructor() {
    companion object {
        @JvmField
        val instance = this

        private var dialog: Dialog? = null

        fun show(context: Context) {
            dismiss()
            dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(ProgressBar(context))
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }
        }

        fun dismiss() {
            // A dialog whose activity is gone can no longer be dismissed through its window.
            dialog?.takeIf { it.isShowing && it.window?.decorView?.isAttachedToWindow == true }?.dismiss()
            dialog = null
        }
    }
}
