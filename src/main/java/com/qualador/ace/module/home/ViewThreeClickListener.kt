/*
 * Click handler for one guide step. It measures the tab from getNewFashionTab(), sizes view_Three
 * to frame it, hides iv_ImageTwo, and posts PositionViewThreeRunnable 100 ms later to apply the
 * frame. That runnable reads viewGuide and customLayout through this listener.
 */
package com.qualador.ace.module.home

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellalin.ahslib.util.DensityUtils
import com.qualador.ace.R
import com.qualador.ace.module.BearMainActivity
import com.qualador.ace.widget.CustomLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref

internal class ViewThreeClickListener(
    private val fragment: HomeFragment,
    internal val viewGuide: Ref.ObjectRef<View>,
    internal val customLayout: Ref.ObjectRef<CustomLayout>
) : View.OnClickListener{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // fragment.context must be a BearMainActivity, or the cast throws.
        val location = IntArray(2)
        (fragment.context as BearMainActivity).tabLayout.getNewFashionTab().getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val params = Ref.ObjectRef<ConstraintLayout.LayoutParams?>()
        // params wraps view_Three's own LayoutParams object. The edits below change it in place
        // but take effect only when the runnable reassigns it.
        params.element = viewGuide.element!!.findViewById<View>(R.id.view_Three).layoutParams as ConstraintLayout.LayoutParams
        // Example: if dp2px gives 48 for 16f and 96 for 32f, a tab at (200, 1800) sized 120x100
        // gives topMargin 1752, leftMargin 152, width 216 and height 196. The frame extends
        // equally past every edge of the tab.
        params.element!!.topMargin = y - DensityUtils.dp2px(fragment.context, 16f)
        params.element!!.leftMargin = x - DensityUtils.dp2px(fragment.context, 16f)
        params.element!!.width = (fragment.context as BearMainActivity).tabLayout.getNewFashionTab().getWidth() + DensityUtils.dp2px(fragment.context, 32f);
        params.element!!.height = (fragment.context as BearMainActivity).tabLayout.getNewFashionTab().getHeight() + DensityUtils.dp2px(fragment.context, 32f);
        (viewGuide.element!!.findViewById<View>(R.id.iv_ImageTwo) as ImageView).visibility = View.GONE
        customLayout.element!!.postDelayed(PositionViewThreeRunnable(this,params),100)
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
