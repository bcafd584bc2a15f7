package com.qualador.ace.util

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.qualador.ace.AhsApplication

/**
 * Short toasts on the application context. Callable from any thread: the toast is shown on the
 * main thread.
 */
object SimpleToast {
    @JvmField
    val instance = this

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showDefaultToast(msg: String?) = showToastAt(msg, Gravity.NO_GRAVITY)

    fun show(msg: String?) = showDefaultToast(msg)

    fun showToast(msg: String?) = showDefaultToast(msg)

    fun showCenterToast(msg: String?) = showToastAt(msg, Gravity.CENTER)

    /**
     * NO_GRAVITY keeps the system's own toast position.
     */
    fun showToastAt(msg: String?, gravity: Int) {
        if (msg.isNullOrEmpty()) return
        mainHandler.post {
            val toast = Toast.makeText(AhsApplication.getInstance(), msg, Toast.LENGTH_SHORT)
            if (gravity != Gravity.NO_GRAVITY) toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }
}
