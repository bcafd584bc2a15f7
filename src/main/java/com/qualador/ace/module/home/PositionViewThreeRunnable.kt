/*
 * Runs about 100 ms after ViewThreeClickListener. It applies the params that listener prepared to
 * view_Three, shows iv_ImageThree and redraws the custom layout.
 */
package com.qualador.ace.module.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualador.ace.R
import kotlin.jvm.internal.Ref

internal class PositionViewThreeRunnable(
    private val listener: ViewThreeClickListener,
    private val params: Ref.ObjectRef<ConstraintLayout.LayoutParams?>
) : Runnable{
    override fun run() {
        // Reassigning layoutParams, even the same object that was mutated earlier, makes the view
        // take the new margins and size on its next layout.
        listener.viewGuide.element!!.findViewById<View>(R.id.view_Three).layoutParams = params.element!!
        listener.viewGuide.element!!.findViewById<View>(R.id.iv_ImageThree).visibility = View.VISIBLE
        listener.customLayout.element!!.clipToRoundRect(listener.viewGuide.element!!.findViewById<View>(R.id.view_Three), 12f)
        listener.customLayout.element!!.invalidate()
    }

}
