/*
 * Reveals iv_ImageOne on the guide overlay. It then calls clipToRoundRect on the custom layout
 * with view_One and 16f and invalidates it so it redraws.
 */
package com.qualador.ace.module.home

import android.view.View
import com.qualador.ace.R
import com.qualador.ace.widget.CustomLayout
import kotlin.jvm.internal.Ref

internal class ShowImageOneRunnable(
    private val viewGuide: Ref.ObjectRef<View>,
    private val customLayout: Ref.ObjectRef<CustomLayout>
) : Runnable{
    override fun run() {
        viewGuide.element!!.findViewById<View>(R.id.iv_ImageOne).visibility = View.VISIBLE
        customLayout.element!!.clipToRoundRect(viewGuide.element!!.findViewById<View>(R.id.view_One), 16f)
        customLayout.element!!.invalidate()
    }
}
