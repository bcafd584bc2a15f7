/*
 * Binds each trade order to one row of a load-more list. convert first handles orders with no
 * details by only wiring the row click. Otherwise it reads orderStatus, pointChannel and
 * pointTransMode to choose the status label, a quantity shown either as total kilograms or as a
 * bag count, the price row, a vertical or horizontal layout, and one of three content views: a
 * joined name line, a single cover image, or a four-column cover grid. Because rows are recycled,
 * each choice sets its views explicitly. Every bound row ends by opening TradeOrderDetailActivity
 * with the order code.
 */
package com.qualador.ace.module.order.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.ahslib.util.DensityUtils
import com.qualador.ace.R
import com.qualador.ace.entiry.TradeOrderListInfo
import com.qualador.ace.module.order.TradeOrderDetailActivity
import com.qualador.ace.util.FormatUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TradeOrderListAdapter constructor(layoutResId: Int) :
    BaseQuickAdapter<TradeOrderListInfo, BaseViewHolder>(layoutResId), LoadMoreModule {

    /**
     * Later steps read orderDetails[0] without a size check; the early return below guarantees at
     * least one element by then.
     */
    override fun convert(helper: BaseViewHolder, item: TradeOrderListInfo) {
        helper.setText(R.id.tv_order_id, "订单号 " + item.orderCode)
        val tvTopRecycle = helper.getView<TextView>(R.id.tv_top_recycle)
        val tvTopSingle = helper.getView<TextView>(R.id.tv_top_single)
        val llPicBac = helper.getView<LinearLayout>(R.id.ll_piv_bac)
        val rlv = helper.getView<RecyclerView>(R.id.rlv_order)
        // Orders without details are left as bound so far
        if (item.orderDetails.isNullOrEmpty()) {
            helper.itemView.setOnClickListener {
                val intent = Intent(context, TradeOrderDetailActivity::class.java)
                intent.putExtra("orderCode", item.orderCode)
                context.startActivity(intent)
            }
            return
        }
        var totalWeightA = 0.0
        //图床地址
        var imgUrl = ""

        if (item.pointChannel == "14" && item.pointTransMode == "0304") {
            for (i in item.orderDetails.indices) {
                totalWeightA += item.orderDetails[i].count.toDouble()
            }
        }
        // Statuses "10" and "99" have their own branches; every other status, "09" included, falls
        // to else and shows the settled amount.
        when (item.orderStatus) {
            "10" -> {
                tvTopRecycle.text = "正在质检"
                tvTopRecycle.setBackgroundResource(R.drawable.bg_order_state)
                // tv_count_show and ll_up_two are alternatives: in every branch of this when, one
                // is hidden and the other shown.
                helper.getView<TextView>(R.id.tv_count_show).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.ll_up_two).visibility = View.VISIBLE
                if (item.pointChannel == "14" && item.pointTransMode == "0304") {
                    helper.getView<TextView>(R.id.tv_recycle_number)
                        .setText("共" + FormatUtil.formatPrice(totalWeightA.toString()) + "千克")
                    // In weight mode the price is cleared and its row hidden, so an order at this
                    // status shows only its kilograms.
                    helper.getView<TextView>(R.id.tv_recycle_meney).text = ""
                    helper.getView<LinearLayout>(R.id.ll_recycle_meney).visibility = View.GONE
                } else {
                    // The bag count is the number of detail entries, e.g. three details give
                    // "共3袋，".
                    helper.getView<TextView>(R.id.tv_recycle_number)
                        .setText("共" + item.orderDetails.size + "袋，")
                    helper.getView<LinearLayout>(R.id.ll_recycle_meney).visibility = View.VISIBLE
                    // receivePoints is divided by 100 and printed with two decimals, e.g. 1234
                    // becomes "12.34".
                    helper.getView<TextView>(R.id.tv_recycle_meney)
                        .setText("${String.format("%.2f", (item.receivePoints.toDouble() / 100))}")
                    helper.getView<TextView>(R.id.tv_meney_title).text = "收货报价"
                }
            }
            "99" -> {
                tvTopRecycle.text = "已取消"
                // Passing null removes the badge background that status "10" sets, which a
                // recycled view may still carry.
                tvTopRecycle.setBackgroundDrawable(null)
                if (item.pointChannel == "14" && item.pointTransMode == "0304") {
                    helper.getView<TextView>(R.id.tv_count_show).visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.ll_up_two).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tv_recycle_number)
                        .setText("共" + FormatUtil.formatPrice(totalWeightA.toString()) + "千克")
                    helper.getView<LinearLayout>(R.id.ll_recycle_meney).visibility = View.GONE
                } else {
                    helper.getView<TextView>(R.id.tv_count_show).visibility = View.VISIBLE
                    helper.getView<LinearLayout>(R.id.ll_up_two).visibility = View.GONE
                }
            }
            else -> {
                // Shows the price row in both modes, undoing the hide that weight-mode status "10"
                // or "99" may have left on a recycled row.
                helper.getView<LinearLayout>(R.id.ll_recycle_meney).visibility = View.VISIBLE
                tvTopRecycle.text = "已完成"
                tvTopRecycle.setBackgroundDrawable(null)
                helper.getView<TextView>(R.id.tv_count_show).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.ll_up_two).visibility = View.VISIBLE
                if (item.pointChannel == "14" && item.pointTransMode == "0304") {
                    helper.getView<TextView>(R.id.tv_recycle_number)
                        .setText("共" + FormatUtil.formatPrice(totalWeightA.toString()) + "千克")
                } else {
                    helper.getView<TextView>(R.id.tv_recycle_number)
                        .setText("共" + item.orderDetails.size + "袋，")
                }
                helper.getView<TextView>(R.id.tv_meney_title).text = "结算金额"
                // Same divide-by-100, two-decimal format as above, applied to actualPoints: 5000
                // becomes "50.00".
                helper.getView<TextView>(R.id.tv_recycle_meney)
                    .setText("${String.format("%.2f", (item.actualPoints.toDouble() / 100))}")
            }
        }
        // A second split on the same weight-mode test: weight mode hides fl_piv and lists kinds in
        // tv_recy_kind; the other mode does the reverse.
        if (item.pointChannel == "14" && item.pointTransMode == "0304") {
            helper.getView<FrameLayout>(R.id.fl_piv).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_recy_kind).visibility = View.VISIBLE
            // With names A, B, C the text is "A、B等3种"; with A and B it is "A、B"; with one detail
            // it is just "A".
            when {
                item.orderDetails.size > 2 -> helper.getView<TextView>(R.id.tv_recy_kind).setText(
                    item.orderDetails[0].resourceName + "、"
                            + item.orderDetails[1].resourceName
                            + "等" + item.orderDetails.size + "种"
                )
                item.orderDetails.size == 2 -> helper.getView<TextView>(R.id.tv_recy_kind).setText(
                    item.orderDetails[0].resourceName + "、" + item.orderDetails[1].resourceName
                )
                else -> helper.getView<TextView>(R.id.tv_recy_kind).setText(item.orderDetails[0].resourceName)
            }
            // Weight mode sets ll_up_two vertical and gives ll_recycle_meney a 15dp top margin
            // converted to pixels; the else branch resets these to horizontal and 0, so a recycled
            // row keeps neither mode's layout.
            helper.getView<LinearLayout>(R.id.ll_up_two).orientation =
                LinearLayout.VERTICAL
            val layoutParamss =
                helper.getView<LinearLayout>(R.id.ll_recycle_meney).layoutParams as LinearLayout.LayoutParams
            layoutParamss.topMargin =
                DensityUtils.dp2px(context, 15f)
            helper.getView<LinearLayout>(R.id.ll_recycle_meney)
                .layoutParams = layoutParamss
        } else {
            helper.getView<FrameLayout>(R.id.fl_piv).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_recy_kind).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.ll_up_two).orientation =
                LinearLayout.HORIZONTAL
            val layoutParamss =
                helper.getView<LinearLayout>(R.id.ll_recycle_meney).layoutParams as LinearLayout.LayoutParams
            layoutParamss.topMargin =
                DensityUtils.dp2px(context, 0f)
            helper.getView<LinearLayout>(R.id.ll_recycle_meney)
                .layoutParams = layoutParamss
        }
        // Channels "11" and "12", and statuses "10" and "99", show names as text only and hide
        // both the image block and the grid.
        if (item.pointChannel == "11" || item.pointChannel == "12" || item.orderStatus == "10" || item.orderStatus == "99") {
            tvTopSingle.visibility = View.VISIBLE
            llPicBac.visibility = View.GONE
            rlv.visibility = View.GONE
            val builder = StringBuilder()
            // Joins every detail name with "、" and no trailing separator, e.g. A、B、C.
            for (i in item.orderDetails.indices) {
                builder.append(
                    if (i < item.orderDetails.size - 1) item.orderDetails[i].resourceName + "、"
                    else item.orderDetails[i].resourceName
                )
            }
            tvTopSingle.text = builder
        } else {
            // Exactly one detail at status "09" shows a single cover image with its type and
            // level.
            if (item.orderDetails.size == 1 && item.orderStatus == "09") {
                tvTopSingle.visibility = View.GONE
                llPicBac.visibility = View.VISIBLE
                rlv.visibility = View.GONE
                if (item.orderDetails.isNotEmpty() && item.orderDetails[0].qualityInspectionReport != null && item.orderDetails[0].qualityInspectionReport.attachmentDTOList.isNotEmpty()) {
                    // Picks the first attachment whose sourceType is "1": once imgUrl is set, the
                    // isEmpty test stops later matches from replacing it. Entries are read with
                    // !!, so a null entry throws NullPointerException.
                    for (i in 0 until item.orderDetails[0].qualityInspectionReport.attachmentDTOList.size) {
                        if (TextUtils.isEmpty(imgUrl) && item.orderDetails[0].qualityInspectionReport.attachmentDTOList[i]!!.sourceType == "1") {
                            imgUrl =
                                item.orderDetails[0].qualityInspectionReport.attachmentDTOList[i]!!.attachmentUrl
                        }
                    }
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    // RoundedCorners(20) rounds the loaded bitmap's corners with a 20-pixel
                    // radius.
                    Glide.with(context).load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                        .into(helper.getView<ImageView>(R.id.iv_GarbageCover))
                } else {
                    // Clearing first cancels any load still pending for this recycled ImageView,
                    // so a late image from an earlier order cannot replace the default drawable.
                    Glide.with(context).clear(helper.getView<ImageView>(R.id.iv_GarbageCover))
                    helper.getView<ImageView>(R.id.iv_GarbageCover)
                        .setImageResource(R.drawable.ic_default_recyclable)
                }
                // The type text comes from the order itself, not from its detail.
                helper.getView<TextView>(R.id.tv_recy_type).text = item.resourceName
                // The level comes from the first detail's quality report; if the report, its
                // resultItems or the level is missing or empty, "B" is shown.
                if (item.orderDetails.isNotEmpty() && item.orderDetails[0].qualityInspectionReport != null && item.orderDetails[0].qualityInspectionReport.resultItems != null && !TextUtils.isEmpty(
                        item.orderDetails[0].qualityInspectionReport.resultItems.level
                    )
                ) {
                    helper.getView<TextView>(R.id.tv_pic_reason)
                        .text = item.orderDetails[0].qualityInspectionReport.resultItems.level
                } else {
                    helper.getView<TextView>(R.id.tv_pic_reason).text = "B"
                }
            } else if (item.orderDetails.size > 1 && item.orderStatus == "09") {
                tvTopSingle.visibility = View.GONE
                llPicBac.visibility = View.GONE
                rlv.visibility = View.VISIBLE
                // More than one detail at status "09" shows a four-column grid; a new
                // GarbageCoverAdapter is built on every bind and given the order's details.
                val recycleAdapter = GarbageCoverAdapter(R.layout.piclist_picturewall_item)
                recycleAdapter.setNewData(item.orderDetails as MutableList<TradeOrderListInfo.OrderDetail>)
                rlv.adapter = recycleAdapter
                rlv.layoutManager = GridLayoutManager(context, 4)
                // Tapping any cover opens the same detail screen as the row; the tapped position
                // is not used.
                recycleAdapter.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(context, TradeOrderDetailActivity::class.java)
                    intent.putExtra("orderCode", item.orderCode)
                    context.startActivity(intent)
                }
            }
        }
        rlv.isEnabled = false
        // Replaces any click listener left by an earlier bind. The detail screen is started before
        // SensorsDataAutoTrackHelper.trackViewOnClick records the click.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val intent = Intent(context, TradeOrderDetailActivity::class.java)
                intent.putExtra("orderCode", item.orderCode)
                context.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }
}
