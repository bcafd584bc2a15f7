/*
 * Click handler on a guide overlay. It fires iv_ImageOne's click in code, hides iv_ImageFour, then
 * records the click.
 */
package com.qualador.ace.module.home

import android.view.View
import android.widget.ImageView
import com.qualador.ace.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref

internal class HideImageFourClickListener(
    private val viewGuide: Ref.ObjectRef<View>
): View.OnClickListener{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // viewGuide.element must be set before a click arrives, or !! throws. performClick runs
        // iv_ImageOne's own listener before iv_ImageFour is hidden.
        viewGuide.element!!.findViewById<ImageView>(R.id.iv_ImageOne).performClick()
        ((viewGuide.element!!.findViewById<View>(R.id.iv_ImageFour)) as ImageView).visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
