/*
 * Renders one recently used point entry as a card, binding its name, address, distance, category
 * and delivery count, then picking one of two machine layouts. setViewContent stores the entry and
 * drives everything else. If the point has more than one machine, refreshMachineCategories builds
 * one row per machine in a scrolling strip. Otherwise updatePlacementStatus shows a single machine
 * graphic, and each path hides the other path's views. Subscribe buttons call the
 * OnViewEventListener when the user is logged in and open WXEntryActivity when not. setCompactMode
 * and setOnViewEventListener must run before setViewContent, which reads the mode and installs
 * handlers that call the listener.
 */
package com.qualador.ace.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellalin.ahslib.util.DensityUtils
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.AhsApplication
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.entiry.RecentlyUsedPointsEntry
import com.qualador.ace.module.AFLNews.CharityVideoActivity
import com.qualador.ace.module.station.StationDetailActivity
import com.qualador.ace.util.DataUtils
import com.qualador.ace.util.DistanceFormatter
import com.qualador.ace.wxapi.WXEntryActivity
import kotlinx.android.synthetic.main.point_view.view.*

class PointView : FrameLayout {
    // Read only inside setViewContent, so changing it afterwards has no effect until the next
    // bind.
    private var compactMode = false

    // Root of the inflated point_view; setViewContent gives it the whole-card click that opens
    // StationDetailActivity.
    private lateinit var view: View
    // The ambassador tip buttons call this directly, so it must be set before those buttons can be
    // tapped.
    private lateinit var listener: OnViewEventListener
    // Set by setViewContent; refreshMachineCategories, updatePlacementStatus and dismissTips all
    // read it, so calling any of them first throws UninitializedPropertyAccessException.
    private lateinit var entry: RecentlyUsedPointsEntry
    private lateinit var mContext: Context

    // Every constructor sets mContext and inflates point_view. Every other method reads views
    // from that layout.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        initView()
    }

    // Inflates with attachToRoot false, then adds the view itself with MATCH_PARENT width and
    // WRAP_CONTENT height, so these params win over the layout's own root params.
    fun initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.point_view, this, false)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(view)
    }

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }

    // Multi-machine path: clears old rows and rebuilds one per machine, so calling it again does
    // not duplicate rows.
    fun refreshMachineCategories() {
        ll_Category.removeAllViews()
        // Every row opens station detail for the whole point, keyed by pointCode, not for the
        // individual machine.
        for (index in 0 until entry.deviceMachineVOList.size) {
            var v = LayoutInflater.from(context).inflate(R.layout.item_machine_category, ll_Category, false)
            v.setOnClickListener {
                val intent = Intent(context, StationDetailActivity::class.java)
                intent.putExtra("pointInfo", entry.pointCode)
                context.startActivity(intent)
            }
            val machineView = v.findViewById<GarbageMachineView>(R.id.gmv_machine)!!
            val tvResourceNameMore = v.findViewById<TextView>(R.id.tv_ResourceNameMore)!!
            val tvNoticeMore = v.findViewById<TextView>(R.id.tv_NoticeMore)!!
            // A usage code other than 1, 2 or 3 leaves the label text as inflated.
            when (entry.deviceMachineVOList[index].machineUsage) {
                1 -> tvResourceNameMore.text = "纸、金属、塑料、织物"
                2 -> tvResourceNameMore.text = "纸、金属、塑料"
                3 -> tvResourceNameMore.text = "织物"
            }
            // A null status display gives a null code, which falls through to the else branch.
            when (entry.deviceMachineVOList[index].deviceMachineStatusDisplayVO?.statusCode) {
                "09" -> {
                    tvNoticeMore.visibility = View.GONE
                    machineView.showFull()
                    machineView.deliverDesc.visibility = View.INVISIBLE
                }
                "02", "03" -> {
                    tvNoticeMore.visibility = View.GONE
                    // Keep the displayed fill level within 20..80
                    val percent = entry.deviceMachineVOList[index].volumeRatio
                    // Worked clamp: a ratio of 12 shows 20, 57 shows 57 and 93 shows 80. Exactly
                    // one of the three checks matches any value.
                    if (percent < 20) {
                        machineView.setDeliverProgress(20, true)
                    }
                    if (percent in 20..80)
                        machineView.setDeliverProgress(percent, true)
                    if (percent > 80) {
                        machineView.setDeliverProgress(80, true)
                    }
                }
                else -> {
                    tvNoticeMore.visibility = View.VISIBLE
                    // Any single machine reaching this branch sets the strip to 125dp. Nothing
                    // here sets it back, so the strip stays tall for every row.
                    val params = hsv_MoreCategory.layoutParams as ConstraintLayout.LayoutParams
                    params.height = DensityUtils.dp2px(context, 125F)
                    hsv_MoreCategory.layoutParams = params
                    // The click handler runs later and looks its machine up through this index.
                    val mIndex = index
                    tvNoticeMore.setOnClickListener {
                        if (UserPrefs.instance.loginStatus) {
                            // Sends the machine's hardwareCode with page type "2", where
                            // updatePlacementStatus sends the point code with "1". The button is
                            // then disabled until the next bind.
                            listener?.onMachineAction(entry.deviceMachineVOList[mIndex].hardwareCode!!, "2", DataUtils.getMachineStatus(entry.deviceMachineVOList[mIndex]?.deviceMachineStatusDisplayVO?.statusCode))
                            tvNoticeMore.isEnabled = false
                        } else {
                            context.startActivity(Intent(context, WXEntryActivity::class.java))
                        }
                    }
                    machineView.setMachineFun(true)
                    tvNoticeMore.text = entry.deviceMachineVOList[index].deviceMachineStatusDisplayVO?.buttonDesc
                    // The button is enabled only when subscriptionStatus is "2"; this runs on
                    // every bind and overrides the disabled state left by an earlier click.
                    tvNoticeMore.isEnabled = entry.deviceMachineVOList[index].subscriptionStatus == "2"
                }
            }
            ll_Category.addView(v)
        }
        // Shows the extra title/description line only when extTitle is non-empty.
        var placementBean = entry.placementPointStatusDisplay
        if (!TextUtils.isEmpty(placementBean.extTitle)) {
            tv_ClearTime.visibility = View.VISIBLE
            tv_ClearTime.text = "${placementBean.extTitle}：${entry.placementPointStatusDisplay.extDesc}"
        } else {
            tv_ClearTime.visibility = View.GONE
        }
        // These four lines mirror the end of updatePlacementStatus and switch the card to the
        // scrolling strip.
        gmv_Machine.visibility = View.GONE
        ll_ClearNotice.visibility = View.GONE
        hsv_MoreCategory.visibility = View.VISIBLE
        tv_GoDeliverHome.visibility = View.GONE
    }

    // Fades cl_PageItemTips from alpha 1 to 0 over 200 ms. When goOrno is true it also opens
    // station detail. In both cases it stores "1" under homeCommunityAmbassadorPoint.
    fun dismissTips(goOrno: Boolean) {
        val animator = ObjectAnimator.ofFloat(cl_PageItemTips, "alpha", 1f, 0f)
        animator.duration = 200
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Setting GONE after the fade removes the hidden tips from layout instead of
                // leaving an invisible gap.
                cl_PageItemTips.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        if (goOrno) {
            val intent = Intent(context, StationDetailActivity::class.java)
            intent.putExtra("pointInfo", entry.pointCode)
            context.startActivity(intent)
        }

        val builder = PreferenceHelper.SharedPrefsBuilder.getInstance(context)
        // Goes through edit, putString and commit in that order on the shared builder.
        builder.edit()
        builder.putString("homeCommunityAmbassadorPoint", "1")
        builder.commit()
    }

    // Single-machine path: works from the point-level status and volumeRatio rather than the
    // machine list.
    fun updatePlacementStatus() {
        tv_ClearTime.visibility = View.GONE

        tv_Inform.setOnClickListener {
            if (UserPrefs.instance.loginStatus) {
                // Reports the point code with page type "1" and the point status from DataUtils,
                // then disables the button so one tap sends one action.
                listener?.onMachineAction(entry.pointCode, "1", DataUtils.getPointStatus(entry.placementPointStatusDisplay.statusCode))
                tv_Inform.isEnabled = false
            } else {
                context.startActivity(Intent(context, WXEntryActivity::class.java))
            }
        }

        tv_Inform.isEnabled = entry.subscriptionStatus == "2"

        // Codes "02" and "03" show the fill gauge. "04" shows the machine full. Every other code
        // shows the notice row with the server's button text.
        if (entry.placementPointStatusDisplay != null) {
            when (entry.placementPointStatusDisplay.statusCode) {
                "02", "03" -> {
                    tv_GoDeliverHome.setTextColor(Color.parseColor("#9FA5BB"))
                    ll_ClearNotice.visibility = View.GONE
                    tv_GoDeliverHome.visibility = View.VISIBLE
                    tv_GoDeliverHome.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    // Keep the displayed fill level within 20..80
                    var percent = entry.volumeRatio
                    // Same clamp as the multi-machine path, with false as the second argument: 5
                    // shows 20 and 85 shows 80.
                    if (percent < 20) {
                        gmv_Machine.setDeliverProgress(20, false)
                    }
                    if (percent in 20..80)
                        gmv_Machine.setDeliverProgress(percent, false)
                    if (percent > 80) {
                        gmv_Machine.setDeliverProgress(80, false)
                    }
                }
                "04" -> {
                    tv_GoDeliverHome.setTextColor(Color.parseColor("#FFAD32"))
                    gmv_Machine.showFull()
                    ll_ClearNotice.visibility = View.GONE
                    tv_GoDeliverHome.visibility = View.VISIBLE
                }
                else -> {
                    // Hides the go-deliver text and shows ll_ClearNotice, whose tv_Inform carries
                    // the click handler set above.
                    tv_GoDeliverHome.visibility = View.GONE
                    ll_ClearNotice.visibility = View.VISIBLE
                    tv_Inform.text = entry.placementPointStatusDisplay.buttonDesc
                    tv_GoDeliverHome.setTextColor(context.resources.getColor(R.color.text_ff))
                    gmv_Machine.setMachineFun(false)
                }
            }
        }
        // Always runs after the status switch and hides the multi-machine strip.
        gmv_Machine.visibility = View.VISIBLE
        hsv_MoreCategory.visibility = View.GONE
    }

    fun setOnViewEventListener(listener: OnViewEventListener) {
        this.listener = listener
    }

    // Binds the entry, then picks the layout path. The text fields are set before that so both
    // paths share them.
    fun setViewContent(entry: RecentlyUsedPointsEntry) {
        this.entry = entry
        tv_GoDeliverHome.text = entry.placementPointStatusDisplay.title
        tv_Distance.text = DistanceFormatter.formatDistance(entry.distance)
        tv_MachineName.text = entry.pointName
        if (compactMode) {
            tv_MachineName.maxLines = 1
            // valueOf("END") resolves to TruncateAt.END and limits the name to one line ending in
            // an ellipsis.
            tv_MachineName.ellipsize = TextUtils.TruncateAt.valueOf("END")
        } else {
            // Outside compact mode the tips banner is hidden first; the ambassador check below can
            // still show it again.
            cl_PageTips.visibility = View.GONE
        }
        // Area and sub-district names are joined by a tab.
        tv_MachineAddress.text = "${entry.areaName}\t${entry.subDistrictName}"
        if (!TextUtils.isEmpty(entry.pointCategoryName)) {
            tv_Category.text = entry.pointCategoryName
            tv_Category.visibility = View.VISIBLE
        } else {
            tv_Category.visibility = View.GONE
        }
        // Distance is shown only once the application reports that privacy has been agreed.
        if (AhsApplication.instance.isPrivacyAgreed) {
            tv_Distance.visibility = View.VISIBLE
        } else {
            tv_Distance.visibility = View.GONE
        }
        if (entry.announcement != null) {
            ll_Announcement.visibility = View.VISIBLE
        } else {
            ll_Announcement.visibility = View.GONE
        }
        // Both tip buttons tell the listener the user's choice and then dismiss the tips; only
        // tv_ToCheck also opens station detail. Tapping the banner itself opens
        // CharityVideoActivity for this point.
        if (entry.communityAmbassadorPoint) {
            cl_PageTips.visibility = View.VISIBLE
            view_Place.visibility = View.VISIBLE
            tv_ToCheck.setOnClickListener {
                listener.onTipsChoice(true)
                dismissTips(true)
            }
            tv_Konw.setOnClickListener {
                listener.onTipsChoice(false)
                dismissTips(false)
            }
            cl_PageTips.setOnClickListener {
                val intent = Intent(context, CharityVideoActivity::class.java)
                intent.putExtra("pointCode", entry.pointCode)
                context.startActivity(intent)
            }
        } else {
            cl_PageTips.visibility = View.GONE
            view_Place.visibility = View.GONE
        }
        // An empty count or "0" hides the line; any other string is shown as is, for example "3".
        if (!TextUtils.isEmpty(entry.userDeliveryTimes) && entry.userDeliveryTimes != "0") {
            tv_DeliverTime.visibility = View.VISIBLE
            tv_DeliverTime.text = "投过${entry.userDeliveryTimes}次"
        } else {
            tv_DeliverTime.visibility = View.GONE
        }
        // More than one machine uses the strip. A null list, an empty list or a single machine
        // uses updatePlacementStatus.
        if (entry.deviceMachineVOList != null && entry.deviceMachineVOList.size > 1) {
            refreshMachineCategories()
        } else {
            updatePlacementStatus()
        }
        // Setting this on every bind replaces the previous listener, so the card always opens the
        // point currently shown.
        view.setOnClickListener {
            val intent = Intent(context, StationDetailActivity::class.java)
            intent.putExtra("pointInfo", entry.pointCode)
            context.startActivity(intent)
        }
    }

    // onTipsChoice gets true from tv_ToCheck and false from tv_Konw. onMachineAction's pageType is
    // "1" for a point and "2" for a machine.
    interface OnViewEventListener {
        fun onMachineAction(pointCode: String, pageType: String, statusCode: String)
        fun onTipsChoice(toCheck: Boolean)
    }
}
