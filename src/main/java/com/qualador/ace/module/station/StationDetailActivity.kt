/*
 * Shows the detail screen for one drop-off point: its photos, status, machine list, prices, recent
 * deliveries and action buttons. onCreate reads the point code from the intent, registers
 * observers on the view model's LiveData, then sets the query and trigger values that key those
 * streams. Each emission with code 200 goes to a render method, which inflates rows and toggles
 * visibility; other codes are ignored. renderPointDetail stores the payload in entry, which the
 * click listeners read later. applyStatusStyle sets statusType, which the scroll listener reads,
 * and it fills the map bottom sheet that onCreate creates.
 */
package com.qualador.ace.module.station

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sellalin.ahslib.router.Router
import com.sellalin.ahslib.ui.widget.CircleImageView
import com.sellalin.ahslib.ui.widget.SizeTagHandler
import com.sellalin.ahslib.ui.widget.VerticalTextview
import com.sellalin.ahslib.util.DateUtils
import com.sellalin.ahslib.util.DensityUtils
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.AhsApplication
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.ApiConfig
import com.qualador.ace.entiry.PointRecentDeliverInfo
import com.qualador.ace.entiry.RecentlyUsedPointsEntry
import com.qualador.ace.entiry.StationPriceInfo
import com.qualador.ace.entiry.SubscribeEntiry
import com.qualador.ace.entiry.dto.PointsDetailDto
import com.qualador.ace.entiry.dto.SubscribeDto
import com.qualador.ace.module.AFLNews.CharityVideoActivity
import com.qualador.ace.UserPrefs
import com.qualador.ace.util.DataUtils
import com.qualador.ace.util.DistanceFormatter as MapUtils
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.AnnouncementDialog
import com.qualador.ace.widget.BannerPageTransformer
import com.qualador.ace.widget.ImagePagerDialog
import com.qualador.ace.widget.adapter.ViewListPagerAdapter
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.log.LogConfig
import com.qualador.core.ui.activity.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xiaweizi.marquee.MarqueeTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Wires the screen in onCreate and fills it from view-model results; all rendering happens on the
 * main thread through LiveData observers.
 */
class StationDetailActivity : BaseActivity() {

    /**
     * Supplied by AndroidInjection.inject in onCreate; the lazy view model below reads it, so
     * injection must come before the first access of stationDetailModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access and scoped to this activity's viewModelStore, so the same instance
     * lives across configuration changes while the store is kept.
     */
    private val stationDetailModel: StationPointsViewModel by ViewModelLazy(StationPointsViewModel::class, { viewModelStore }, { viewModelFactory })

    /**
     * Starts at 0 and is set to 2 only by the fallback branch of applyStatusStyle; nothing here
     * resets it. The scroll listener swaps the back-arrow icon only while it is 2.
     */
    var statusType = 0
        private set

    /**
     * Assigned by renderPointDetail before any listener that reads it is attached; reading it
     * before the first successful detail emission throws UninitializedPropertyAccessException.
     */
    lateinit var entry: RecentlyUsedPointsEntry

    /**
     * Read from the "pointInfo" intent extra in onCreate and used as the key for the
     * recent-deliver, price and detail requests.
     */
    lateinit var pointCode: String

    /**
     * Created as the last step of onCreate and given its content view in renderPointDetail. The
     * iv_GoDelive click shows it, so before the detail arrives it has no map choices.
     */
    private lateinit var bottomNapChoosedDialog: BottomSheetDialog


    /**
     * Only code 200 gives feedback, by logging the payload and showing a toast. Any other code is
     * dropped silently, and the notify button that sent the request stays disabled.
     */
    private fun handleSubscribeResult(resource: Resource<SubscribeEntiry>) {
        if (resource.code == 200) {
            LogConfig.debug(resource.data?.toString())
            SimpleToast.showToast("订阅成功")
        }
    }

    /**
     * Inflates one item_price row per category and appends it to ll_Price. A category without peak
     * prices uses the single-price layout with basePrice. Otherwise the time-banded layout is
     * used: an entry with no periods sets the other-price field, and an entry with periods sets
     * the time string and its price. Prices are divided by 100.00 before formatting, so 250
     * becomes "2.5" before DataUtils.formatPriceFixed.
     */
    fun renderStationPrices(stationPriceInfo: Resource<List<StationPriceInfo>>) {
        if (stationPriceInfo.code == 200) {
            val data = stationPriceInfo?.data
            if (!data.isNullOrEmpty()) {
                for (i in 0 until data.size) {
                    // Inflated with a null parent, so any layout params declared on the row's root
                    // are not applied until addView gives it the container's defaults.
                    val view = LayoutInflater.from(this).inflate(R.layout.item_price, null)
                    val tv_CategoryNamePrice = view.findViewById<TextView>(R.id.tv_CategoryNamePrice)
                    val cl_Price = view.findViewById<ConstraintLayout>(R.id.cl_Price)
                    val ll_PriceNo = view.findViewById<LinearLayout>(R.id.ll_PriceNo)
                    val tv_GFQPrice = view.findViewById<TextView>(R.id.tv_GFQPrice)
                    val tv_GFQTime = view.findViewById<TextView>(R.id.tv_GFQTime)
                    val tv_CategoryNameNo = view.findViewById<TextView>(R.id.tv_CategoryNameNo)
                    val tv_GFQPriceNo = view.findViewById<TextView>(R.id.tv_GFQPriceNo)
                    val tv_DFQPrice = view.findViewById<TextView>(R.id.tv_DFQPrice)
                    val view_Line = view.findViewById<View>(R.id.view_Line)
                    // Each category shows exactly one of the two row layouts, and the other is set
                    // to GONE so both are never visible together.
                    if (data[i].timePeriodPeakPrices == null) {
                        ll_PriceNo.visibility = View.VISIBLE
                        cl_Price.visibility = View.GONE
                        tv_CategoryNameNo.text = data[i].recycleCategoryName
                        tv_GFQPriceNo.text = DataUtils.formatPriceFixed((data[i].basePrice / 100.00).toString())
                    } else {
                        ll_PriceNo.visibility = View.GONE
                        cl_Price.visibility = View.VISIBLE
                        tv_CategoryNamePrice.text = data[i].recycleCategoryName
                        // Each peak-price entry writes into the same text views, so when several
                        // entries have periods (or several have none), the last one in the list is
                        // what is displayed.
                        for (j in 0 until data[i].timePeriodPeakPrices.size) {
                            if (data[i].timePeriodPeakPrices[j].timePeriods == null) {
                                tv_DFQPrice.text = DataUtils.formatPriceFixed((data[i].timePeriodPeakPrices[j].price / 100.00).toString())
                            } else {
                                // Builds "(A-B)" for one period and "(A-B，C-D，E-F)" for three. The
                                // first period opens the parenthesis, the last closes it, and a
                                // full-width comma separates the rest. With one period the first
                                // branch closes it at once, so the last-index branch never runs
                                // for k == 0.
                                var str = ""
                                for (k in 0 until data[i].timePeriodPeakPrices[j].timePeriods.size) {
                                    if (k == 0) {
                                        str += "(" + data[i].timePeriodPeakPrices[j].timePeriods[k].startDate + "-" + data[i].timePeriodPeakPrices[j].timePeriods[k].endDate + (if (data[i].timePeriodPeakPrices[j].timePeriods.size == 1) ")" else "，")
                                    } else if (k == data[i].timePeriodPeakPrices[j].timePeriods.size - 1) {
                                        str += data[i].timePeriodPeakPrices[j].timePeriods[k].startDate + "-" + data[i].timePeriodPeakPrices[j].timePeriods[k].endDate + ")"
                                    } else {
                                        str += data[i].timePeriodPeakPrices[j].timePeriods[k].startDate + "-" + data[i].timePeriodPeakPrices[j].timePeriods[k].endDate + "，"
                                    }
                                }
                                tv_GFQTime.text = str
                                tv_GFQPrice.text = DataUtils.formatPriceFixed((data[i].timePeriodPeakPrices[j].price / 100.00).toString())
                            }
                        }
                    }
                    // Hides the divider on the final row only, so the list has no trailing line.
                    if (i == data.size - 1) {
                        view_Line.visibility = View.GONE
                    }
                    findViewById<LinearLayout>(R.id.ll_Price).addView(view)
                }
            }
        }
    }

    /**
     * Sets or replaces the click listener on ll_Recycle. Each call overwrites the previous one, so
     * the last call in renderPointDetail decides which page opens in CommonWebActivity, with a
     * fixed title and the helper flag set.
     */
    fun bindRecycleLink(url: String) {
        findViewById<LinearLayout>(R.id.ll_Recycle).setOnClickListener {
            val intent = Intent(this, CommonWebActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", "回收哪些")
            bundle.putBoolean("showHelper", true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Applies the point's status colours and texts to the header and status card. For "02" and
     * "03" the success palette is used with the server description. For "04" a warning palette is
     * used with a fixed description. Any other code, including unknown ones, uses the
     * primary-colour palette, shows the notify button with its text and sets statusType to 2.
     * title goes to both tv_Title and tv_StationTitle in every branch.
     */
    fun applyStatusStyle(type: String, title: String?, desc: String?, notify: String?) {

        findViewById<TextView>(R.id.tv_Title).text = title
        findViewById<AppCompatTextView>(R.id.tv_StationTitle).text = title
        when (type) {
            "02", "03" -> {
                findViewById<TextView>(R.id.tv_Title).setTextColor(resources.getColor(R.color.fontHigh))
                findViewById<TextView>(R.id.tv_Notify).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_StationTitle).setBackgroundResource(R.color.colorOK)
                findViewById<ConstraintLayout>(R.id.cl_MachineStatue).setBackgroundResource(R.drawable.shape_r10_bfd092)
                findViewById<AppCompatTextView>(R.id.tv_StationTitle).setTextColor(resources.getColor(R.color.fontHigh))
                findViewById<TextView>(R.id.tv_Desc).setTextColor(resources.getColor(R.color.fontHigh))
                findViewById<TextView>(R.id.tv_Desc).text = desc
                findViewById<TextView>(R.id.tv_MachineType).setTextColor(resources.getColor(R.color.fontHigh))
            }
            "04" -> {
                findViewById<TextView>(R.id.tv_Title).setTextColor(resources.getColor(R.color.fontHigh))
                findViewById<TextView>(R.id.tv_Notify).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_StationTitle).setBackgroundResource(R.color.colorWarn)
                findViewById<ConstraintLayout>(R.id.cl_MachineStatue).setBackgroundResource(R.drawable.shape_r10_f5d99d)
                findViewById<AppCompatTextView>(R.id.tv_StationTitle).setTextColor(resources.getColor(R.color.fontHigh))
                findViewById<TextView>(R.id.tv_Desc).setTextColor(resources.getColor(R.color.fontHigh))
                findViewById<TextView>(R.id.tv_Desc).text = "请等待压缩完成"
                findViewById<TextView>(R.id.tv_MachineType).setTextColor(resources.getColor(R.color.fontHigh))
            }
            else -> {
                // Marks the header as primary-coloured, so the scroll listener knows to switch the
                // back arrow between its white and black icons.
                statusType = 2
                findViewById<TextView>(R.id.tv_Title).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<AppCompatTextView>(R.id.tv_StationTitle).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_Notify).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_Notify).text = notify
                findViewById<ConstraintLayout>(R.id.cl_StationTitle).setBackgroundResource(R.color.colorNeutrality)
                findViewById<ConstraintLayout>(R.id.cl_MachineStatue).setBackgroundResource(R.drawable.shape_r10_ffe3e5)
                findViewById<AppCompatTextView>(R.id.tv_StationTitle).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_Desc).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_Desc).text = desc
                findViewById<TextView>(R.id.tv_Notify).text = notify
                findViewById<TextView>(R.id.tv_MachineType).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * Renders the full point detail on code 200 with a non-null payload and stores it in entry
     * first, because later closures and applyStatusStyle read entry. The steps are photos,
     * ambassador tips, map sheet, operation button, status-4 hiding, announcement, counters,
     * machine list, status style, service-time query, point subscription and category rows.
     * Nothing is cleared before adding views, so each successful emission builds on the current
     * layout.
     */
    fun renderPointDetail(pointDetailInfo: Resource<RecentlyUsedPointsEntry>) {
        if (pointDetailInfo.code == 200) {
            pointDetailInfo.data?.let { detail ->
                entry = detail

                // An empty or missing photo list hides the banner pager completely instead of
                // showing an empty pager.
                if (entry.pointPhotos != null && !entry.pointPhotos.isEmpty()) {
                    val viewList = java.util.ArrayList<View>()
                    // Holds all photo URLs so any banner tap can open the full-screen pager at the
                    // tapped index, for example tapping the third photo opens ImagePagerDialog at
                    // index 2 with all URLs.
                    val dataList = java.util.ArrayList<String>()
                    for (i in 0 until entry.pointPhotos.size) {
                        dataList.add(entry.pointPhotos[i].attachmentUrl)
                    }
                    for (i in 0 until entry.pointPhotos.size) {
                        val view = LayoutInflater.from(this).inflate(R.layout.item_banner, null)
                        val iv = view.findViewById<ImageView>(R.id.iv_Banner)
                        iv.setOnClickListener {
                            val dialog = ImagePagerDialog(this, dataList, i, false)
                            // The dialog is shown 100 ms after the tap, through a Handler created
                            // on the main thread.
                            Handler().postDelayed({ dialog.show() }, 100)
                        }
                        Glide.with(this)
                                .load(entry.pointPhotos[i].attachmentUrl)
                                .into(iv)
                        viewList.add(view)
                    }
                    val pagerAdapter = ViewListPagerAdapter(viewList)
                    findViewById<ViewPager>(R.id.vp_Banner).setPageTransformer(false, BannerPageTransformer())
                    findViewById<ViewPager>(R.id.vp_Banner).adapter = pagerAdapter
                } else {
                    findViewById<ViewPager>(R.id.vp_Banner).visibility = View.GONE
                }
                // Ambassador points show the tips bar. The inner tips card stays hidden once the
                // "communityAmbassadorPoint" preference holds "1", which tv_Know or a logged-in
                // tv_ToCheck tap writes. Any other stored value, or the default "0", shows the
                // card again.
                if (detail.communityAmbassadorPoint) {
                    findViewById<LinearLayout>(R.id.ll_AmbassadorTips).visibility = View.VISIBLE
                    if (PreferenceHelper.from(this).getString("communityAmbassadorPoint", "0") == "1") {
                        findViewById<ConstraintLayout>(R.id.cl_CommunityTips).visibility = View.GONE
                    } else {
                        findViewById<ConstraintLayout>(R.id.cl_CommunityTips).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_Know).setOnClickListener {
                        val prefs = PreferenceHelper.from(this)
                        prefs.edit()
                        prefs.putString("communityAmbassadorPoint", "1")
                        prefs.apply()
                        findViewById<ConstraintLayout>(R.id.cl_CommunityTips).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_ToCheck).setOnClickListener {
                        // Users who are not logged in are sent to WXEntryActivity and the tips
                        // card stays visible. Only a logged-in tap dismisses it for good and opens
                        // the charity video for this point.
                        if (!UserPrefs.getInstance().loginStatus) {
                            startActivity(Intent(this, WXEntryActivity::class.java))
                        } else {
                            val prefs = PreferenceHelper.from(this)
                            prefs.edit()
                            prefs.putString("communityAmbassadorPoint", "1")
                            prefs.apply()
                            findViewById<ConstraintLayout>(R.id.cl_CommunityTips).visibility = View.GONE
                            val intent = Intent(this, CharityVideoActivity::class.java)
                            intent.putExtra("pointCode", detail.pointCode)
                            startActivity(intent)
                        }
                    }
                    // Unlike tv_ToCheck, the bar itself opens the video without checking login or
                    // touching the preference.
                    findViewById<LinearLayout>(R.id.ll_AmbassadorTips).setOnClickListener {
                        val intent = Intent(this, CharityVideoActivity::class.java)
                        intent.putExtra("pointCode", detail.pointCode)
                        startActivity(intent)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_AmbassadorTips).visibility = View.GONE
                }


                // Inflates a fresh map-choice view on every detail emission and sets it as the
                // sheet's content. This depends on onCreate having created bottomNapChoosedDialog,
                // which holds because LiveData delivers only once the activity has started.
                val bottomView = layoutInflater.inflate(R.layout.dialog_map_choose, null)
                bottomNapChoosedDialog.setContentView(bottomView)
                val tv_BaiduPath = bottomView.findViewById<TextView>(R.id.tv_BaiduPath)
                val tv_GaodePath = bottomView.findViewById<TextView>(R.id.tv_GaodePath)
                val tv_TencentPath = bottomView.findViewById<TextView>(R.id.tv_TencentPath)
                tv_BaiduPath.setOnClickListener {
                    if (MapUtils.isBaiduMapInstalled()) {
                        MapUtils.openBaiduMap(this@StationDetailActivity, UserPrefs.getInstance().lat.toDouble(), UserPrefs.getInstance().lng.toDouble(), "我的位置",
                                detail.latitude, detail.longitude, "目标点")
                    } else {
                        SimpleToast.showToast("尚未安装百度地图")
                    }
                }
                tv_GaodePath.setOnClickListener {
                    if (MapUtils.isAmapInstalled()) {
                        MapUtils.openGaodeMap(this@StationDetailActivity, UserPrefs.getInstance().lat.toDouble(), UserPrefs.getInstance().lng.toDouble(), "我的位置",
                                detail.latitude, detail.longitude, "目标点")
                    } else {
                        SimpleToast.showToast("尚未安装高德地图")
                    }
                }
                tv_TencentPath.setOnClickListener {
                    if (MapUtils.isTencentMapInstalled()) {
                        MapUtils.openTencentMap(this@StationDetailActivity, UserPrefs.getInstance().lat.toDouble(), UserPrefs.getInstance().lng.toDouble(), "我的位置",
                                detail.latitude, detail.longitude, "目标点")
                    } else {
                        SimpleToast.showToast("尚未安装腾讯地图")
                    }
                }

                // The operation area asks for login first, then opens the community bill route
                // with the user token and the point's community code.
                findViewById<ConstraintLayout>(R.id.cl_Operation).setOnClickListener {
                    if (!UserPrefs.getInstance().loginStatus) {
                        startActivity(Intent(this, WXEntryActivity::class.java))
                    } else {
                        Router.openCommunity(this, Router.communityBillPath, UserPrefs.getInstance().token, detail.communityCode)
                    }
                }
                // Status 4 hides the recent-deliver, operation and service-time sections.
                // renderRecentDeliver can still make ll_RecentDeliver visible again if its data
                // arrives later with entries.
                if (detail.status == 4) {
                    findViewById<LinearLayout>(R.id.ll_RecentDeliver).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_Operation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_ServiceTime).visibility = View.GONE
                }

                // The announcement bar shows only for non-empty content. The marquee duration is
                // max(length, 24) × 617, so 10 characters give 14808 and 50 characters give 30850.
                if (detail.announcement != null) {
                    if (!TextUtils.isEmpty(detail.announcement!!.content)) {
                        findViewById<LinearLayout>(R.id.ll_Notice).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_Place).visibility = View.VISIBLE
                        val length = detail.announcement!!.content?.length!!
                        // Scroll duration grows with the text length, at least 24 characters' worth
                        val duration = (length.coerceAtLeast(24) * 617)
                        findViewById<MarqueeTextView>(R.id.marqueeView).text = detail.announcement!!.content
                        findViewById<MarqueeTextView>(R.id.marqueeView).setRndDuration(duration)
                        findViewById<MarqueeTextView>(R.id.marqueeView).startScroll()
                        val announcementDialog = AnnouncementDialog(this, detail.announcement!!.content)
                        // The announcement dialog is shown only once per point
                        if (!PreferenceHelper.from(this).getBoolean(detail.pointCode, false)) {
                            findViewById<AppCompatImageView>(R.id.arrow_left).postDelayed({
                                announcementDialog.show()
                                val prefs = PreferenceHelper.from(this)
                                prefs.edit()
                                prefs.putBoolean(detail.pointCode, true)
                                prefs.commit()
                            }, 500)
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_PointName).text = detail.pointName
                // Area and sub-district are joined with three tab characters, not spaces.
                findViewById<TextView>(R.id.tv_Street).text = detail.areaName + "\t\t\t" + detail.subDistrictName
                findViewById<TextView>(R.id.tv_Distance).text = MapUtils.formatDistance(detail.distance)
                // Only category names containing the station wording are rewritten, to the machine
                // wording; other non-empty names leave tv_MachineType at its layout text. An empty
                // or null name hides the field.
                if (!TextUtils.isEmpty(detail.pointCategoryName)) {
                    if (detail.pointCategoryName.contains("投递站点")) {
                        findViewById<TextView>(R.id.tv_MachineType).text = detail.pointCategoryName.replace("投递站点", "回收机")
                    }
                } else {
                    findViewById<TextView>(R.id.tv_MachineType).visibility = View.GONE
                }
                // Operating days are daysBetween(start, now in seconds) + 1, so a result of 0
                // shows as 1. The number is enlarged through SizeTagHandler with a 22 sp size
                // converted to pixels.
                findViewById<TextView>(R.id.tv_OptionDays).text = Html.fromHtml("<strong><size>${DateUtils.daysBetween(DateUtils.parseIsoTimestamp(detail.startOperateTime), System.currentTimeMillis() / 1000) + 1}</strong></size>天", null, SizeTagHandler(DensityUtils.spToPx(this, 22.0f)))
                findViewById<TextView>(R.id.tv_ClearTimes).text = Html.fromHtml("<strong><size>${detail.todayWasteRemovalTimes}</strong></size>次", null, SizeTagHandler(DensityUtils.spToPx(this, 22.0f)))
                findViewById<TextView>(R.id.tv_DeliverTimes).text = Html.fromHtml("<strong><size>${detail.todayDeliveryTimes}</strong></size>次", null, SizeTagHandler(DensityUtils.spToPx(this, 22.0f)))
                // The personal bill row appears only when userDeliveryTimes is a non-empty string
                // whose toInt is above 0. A non-numeric string throws NumberFormatException here.
                if (!detail.userDeliveryTimes.isNullOrEmpty() && detail.userDeliveryTimes?.toInt()!! > 0) {
                    findViewById<LinearLayout>(R.id.ll_Bill).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_MineDeliverTimes).text = Html.fromHtml("<strong><size>${detail.userDeliveryTimes}</strong></size>次", null, SizeTagHandler(DensityUtils.spToPx(this, 22.0f)))
                }
                // Weight is divided by 1000.0 and printed with two decimals, so 1500 shows as
                // "1.50". String.format uses the default locale, which can change the decimal
                // separator.
                findViewById<TextView>(R.id.tv_MineDeliverWeight).text = Html.fromHtml("<strong><size>" + String.format("%.2f", (detail.userDeliveryWeight / 1000.0)) + "</strong></size>千克", null, SizeTagHandler(DensityUtils.spToPx(this, 22.0f)))

                // Two or more machines replace the single status card with a horizontal list of
                // item_machine views. A null list or one with at most one machine keeps the single
                // card and hides the list.
                if (detail.deviceMachineVOList != null && detail.deviceMachineVOList.size > 1) {
                    findViewById<ConstraintLayout>(R.id.cl_MachineStatue).visibility = View.GONE
                    findViewById<HorizontalScrollView>(R.id.hsv_MachineStatus).visibility = View.VISIBLE
                    for (i in 0 until detail.deviceMachineVOList.size) {
                        val view = LayoutInflater.from(this).inflate(R.layout.item_machine, findViewById<LinearLayout>(R.id.ll_MachineStatus), false)
                        val tv_CategoryName = view.findViewById<TextView>(R.id.tv_CategoryName)
                        val tv_StatusDesc = view.findViewById<TextView>(R.id.tv_StatusDesc)
                        val tv_NotifyMe = view.findViewById<TextView>(R.id.tv_NotifyMe)
                        val ll_StatusBack = view.findViewById<LinearLayout>(R.id.ll_StatusBack)
                        // Only usage values 1, 2 and 3 set a category label; any other value
                        // leaves the layout's default text.
                        when (entry.deviceMachineVOList[i].machineUsage) {
                            1 -> tv_CategoryName.text = "纸、金属、塑料、织物回收机"
                            2 -> tv_CategoryName.text = "纸、金属、塑料回收机"
                            3 -> tv_CategoryName.text = "织物回收机"
                        }
                        // "02" and "03" share the available style and "09" has its own style.
                        // Every other status, including a null display object, gets the
                        // unavailable style with a notify button and raises the horizontal list to
                        // 140 dp.
                        when (detail.deviceMachineVOList[i].deviceMachineStatusDisplayVO?.statusCode) {
                            "02", "03" -> {
                                ll_StatusBack.setBackgroundResource(R.drawable.bg_machine_available)
                                tv_StatusDesc.text = "可投"
                                tv_StatusDesc.setTextColor(resources.getColor(R.color.fontHigh))
                                tv_CategoryName.setTextColor(resources.getColor(R.color.fontHigh))
                            }
                            "09" -> {
                                ll_StatusBack.setBackgroundResource(R.drawable.bg_machine_compressing)
                                tv_StatusDesc.text = "压缩中"
                                tv_StatusDesc.setTextColor(resources.getColor(R.color.fontHigh))
                                tv_CategoryName.setTextColor(resources.getColor(R.color.fontHigh))
                            }
                            else -> {
                                ll_StatusBack.setBackgroundResource(R.drawable.bg_machine_unavailable)
                                tv_StatusDesc.text = " 不可投"
                                tv_NotifyMe.visibility = View.VISIBLE
                                tv_NotifyMe.text = entry.deviceMachineVOList[i].deviceMachineStatusDisplayVO?.buttonDesc
                                tv_NotifyMe.setOnClickListener {
                                    // Posts a machine-level subscription, using the machine's
                                    // hardware code with type "2" where the point-level request
                                    // uses "1". It disables the button at once so a second tap
                                    // cannot post again. hardwareCode!! throws if the code is
                                    // null.
                                    stationDetailModel.subscribeTrigger.value = SubscribeDto(entry.deviceMachineVOList[i].hardwareCode!!, "2", DataUtils.getPointStatue(entry.placementPointStatusDisplay.statusCode), "1")
                                    tv_NotifyMe.isEnabled = false
                                }
                                // The button starts enabled only when the machine's
                                // subscriptionStatus is "2". Any other value, including null,
                                // starts it disabled.
                                tv_NotifyMe.isEnabled = entry.deviceMachineVOList[i].subscriptionStatus == "2"
                                (findViewById<HorizontalScrollView>(R.id.hsv_MachineStatus).layoutParams as LinearLayout.LayoutParams).height = DensityUtils.dpToPx(this, 140f)
                                // Reassigning the same params object makes the view request a new
                                // layout with the changed height.
                                findViewById<HorizontalScrollView>(R.id.hsv_MachineStatus).layoutParams = findViewById<HorizontalScrollView>(R.id.hsv_MachineStatus).layoutParams
                            }
                        }
                        // With exactly two machines the cards split the screen width unevenly.
                        // Usage 1 gets half the width plus 15 dp and the other gets half minus 19
                        // dp, so on a 1080 px screen both start from 540.
                        if (detail.deviceMachineVOList.size == 2) {
                            (ll_StatusBack.layoutParams as ConstraintLayout.LayoutParams).width = when (entry.deviceMachineVOList[i].machineUsage) {
                                1 -> DensityUtils.screenWidth(this) / 2 + DensityUtils.dpToPxOffset(this, 15f)
                                else -> DensityUtils.screenWidth(this) / 2 - DensityUtils.dpToPxOffset(this, 19f)
                            }
                            ll_StatusBack.layoutParams = ll_StatusBack.layoutParams
                        }
                        findViewById<LinearLayout>(R.id.ll_MachineStatus).addView(view)
                    }
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_MachineStatue).visibility = View.VISIBLE
                    findViewById<HorizontalScrollView>(R.id.hsv_MachineStatus).visibility = View.GONE
                }
                // The status style is applied only when statusCode is non-null.
                // placementPointStatusDisplay!! throws if the display object itself is missing.
                entry.placementPointStatusDisplay!!.statusCode?.let {
                    applyStatusStyle(it, entry.placementPointStatusDisplay!!.detailTitle, entry.placementPointStatusDisplay!!.detailDesc, entry.placementPointStatusDisplay!!.buttonDesc)
                }
                // Sent after the layout work so the service-time request always uses the code of
                // the detail just rendered.
                stationDetailModel.serviceTimeQuery.value = detail.pointCode

                // Point subscription works only when subscriptionStatus is "2". A logged-in tap
                // posts the point-level request and disables the button, and a logged-out tap
                // opens login and leaves it enabled.
                if (detail.subscriptionStatus == "2") {
                    findViewById<TextView>(R.id.tv_Notify).isEnabled = true
                    findViewById<TextView>(R.id.tv_Notify).setOnClickListener {
                        if (UserPrefs.getInstance().loginStatus) {
                            stationDetailModel.subscribeTrigger.value = SubscribeDto(entry.pointCode!!, "1", DataUtils.getPointStatue(entry.placementPointStatusDisplay.statusCode), "1")
                            findViewById<TextView>(R.id.tv_Notify).isEnabled = false
                        } else {
                            startActivity(Intent(this, WXEntryActivity::class.java))
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.tv_Notify).isEnabled = false
                }

                // Category "2" shows the three-category row and "3" shows the fabric row, each
                // with its own guide link, and having both uses a combined link. Category "1" then
                // shows both rows and rebinds the link, so for ["1","2"] the category-1 link wins
                // because bindRecycleLink replaces the listener.
                if (detail.pointCategories != null) {
                    if (detail.pointCategories.contains("2") && detail.pointCategories.contains("3")) {
                        findViewById<LinearLayout>(R.id.ll_ThreeCategory).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_Fabric).visibility = View.VISIBLE
                        bindRecycleLink("http://static.example/image/recyclable/type23.png")
                    } else if (detail.pointCategories.contains("2")) {
                        findViewById<LinearLayout>(R.id.ll_ThreeCategory).visibility = View.VISIBLE
                        bindRecycleLink("http://static.example/image/recyclable/type2.png")
                    } else if (detail.pointCategories.contains("3")) {
                        findViewById<LinearLayout>(R.id.ll_Fabric).visibility = View.VISIBLE
                        bindRecycleLink("http://static.example/image/recyclable/type3.png")
                    }
                    if (detail.pointCategories.contains("1")) {
                        findViewById<LinearLayout>(R.id.ll_ThreeCategory).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_Fabric).visibility = View.VISIBLE
                        bindRecycleLink("http://static.example/image/recyclable/type1.png")
                    }
                }
            }
        }
    }


    /**
     * On code 200 with a non-empty list, shows the recent-deliver section, builds an overlapping
     * avatar row and a rotating text list. Each line gives user name, time since the order and
     * weight in kg, so orderWeight 2500 reads 2.5.
     */
    fun renderRecentDeliver(deliverRecentInfo: Resource<PointRecentDeliverInfo>) {
        if (deliverRecentInfo.code == 200) {
            deliverRecentInfo.data?.let {
                if (!it.recentlyUserOrderList.isEmpty()) {
                    val videoList = java.util.ArrayList<String>()
                    if (!it.recentlyUserOrderList.isEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_RecentDeliver).visibility = View.VISIBLE
                    }
                    for (i in 0 until it.recentlyUserOrderList.size) {
                        // Each avatar is 22 dp square with a 1 dp white border. Every avatar after
                        // the first gets a −8 dp left margin so they overlap.
                        val imageView = CircleImageView(this)
                        imageView.borderWidth = DensityUtils.dpToPxOffset(this, 1f)
                        imageView.borderColor = resources.getColor(R.color.colorWhite)
                        val headSize = DensityUtils.dpToPxOffset(this, 22f)
                        var lp = LinearLayout.LayoutParams(headSize, headSize)
                        if (i != 0) {
                            lp.leftMargin = DensityUtils.dpToPxOffset(this, -8f)
                        }
                        imageView.layoutParams = lp
                        Glide.with(this).load(it.recentlyUserOrderList[i].userHeadImgUrl).into(imageView)
                        findViewById<LinearLayout>(R.id.ll_UserHead).addView(imageView)
                        videoList.add(it.recentlyUserOrderList[i].userName + "在" + DateUtils.formatTimeAgo(DateUtils.parseIsoTimestamp(it.recentlyUserOrderList[i].orderTime)) + "前投递了" + it.recentlyUserOrderList[i].orderWeight / 1000.0 + "千克")
                    }
                    findViewById<VerticalTextview>(R.id.vt_DeliverInfo).setTextList(videoList)
                    // Every avatar in ll_UserHead slides right by 18 dp over 1000 ms, including
                    // any left from an earlier emission.
                    for (i in 0 until findViewById<LinearLayout>(R.id.ll_UserHead).childCount) {
                        if (i < findViewById<LinearLayout>(R.id.ll_UserHead).childCount - 1) {
                            val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_UserHead).getChildAt(i) as ImageView,
                                    "translationX", 0f, DensityUtils.dpToPxOffset(this, 18f).toFloat())
                            animator.duration = 1000
                            animator.start()
                        } else {
                            val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_UserHead).getChildAt(i) as ImageView,
                                    "translationX", 0f, DensityUtils.dpToPxOffset(this, 18f).toFloat())
                            animator.duration = 1000
                            animator.start()
                        }
                    }
                }
            }
        }
    }


    /**
     * Order matters. The layout is set before any findViewById, and injection comes before the
     * first read of stationDetailModel. Observers are registered before the queries are set so the
     * first results are caught, and the map sheet is created before any detail emission can be
     * delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station_detail)
        AndroidInjection.inject(this)
        applyStatusBarStyle(true)

        // Header alpha follows scroll as scrollY / 30 dp in pixels. If 30 dp converts to 90,
        // scrolling 45 px gives 0.5, and past 90 the value goes above 1. The arrow icon switches
        // at 0.5 only after applyStatusStyle has set statusType to 2.
        findViewById<NestedScrollView>(R.id.nsv_Station).setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val alpha = scrollY.toFloat() / DensityUtils.dpToPxOffset(this, 30f)
            findViewById<ConstraintLayout>(R.id.cl_StationTitle).alpha = alpha
            if (statusType == 2) {
                if (alpha > 0.5f) {
                    findViewById<AppCompatImageView>(R.id.arrow_left).setImageResource(R.mipmap.ic_arrow_white)
                } else {
                    findViewById<AppCompatImageView>(R.id.arrow_left).setImageResource(R.mipmap.ic_arrow_black)
                }
            }
        }
        findViewById<AppCompatImageView>(R.id.arrow_left).setOnClickListener {
            finish()
        }
        // Each stream maps to one render method. With this activity as the lifecycle owner, values
        // are delivered only while it is at least started and are dropped after destroy.
        stationDetailModel.recentlyUsedPoints.observe(this, Observer {
            renderPointDetail(it)
        })
        stationDetailModel.recentDeliverPoints.observe(this, Observer {
            renderRecentDeliver(it)
        })
        stationDetailModel.stationPrices.observe(this, Observer {
            renderStationPrices(it)
        })
        stationDetailModel.subscribeResult.observe(this, Observer { handleSubscribeResult(it) })
        pointCode = intent.getStringExtra("pointInfo")
        findViewById<ImageView>(R.id.iv_GoDelive).setOnClickListener {
            bottomNapChoosedDialog.show()
        }
        stationDetailModel.recentDeliverQuery.value = pointCode
        stationDetailModel.stationPriceQuery.value = pointCode
        stationDetailModel.pointsDetailTrigger.value = PointsDetailDto(pointCode, UserPrefs.getInstance().lat.toDouble(), UserPrefs.getInstance().lng.toDouble(), UserPrefs.getInstance().cityCode)
        // The bill row opens login when logged out, otherwise a React view with the user token and
        // the app's device UUID. It becomes visible only through renderPointDetail's
        // delivery-count check.
        findViewById<LinearLayout>(R.id.ll_Bill).setOnClickListener {
            if (!UserPrefs.getInstance().loginStatus) {
                startActivity(Intent(this, WXEntryActivity::class.java))
            } else {
                Router.openReactView(this, Router.billIndexPath, UserPrefs.getInstance().token, AhsApplication.getInstance().getDeviceUuid())
            }
        }
        findViewById<LinearLayout>(R.id.ll_Help).setOnClickListener {
            val intent = Intent(this, CommonWebActivity::class.java)
            val bundle = Bundle()
            // The help URL is the configured base URL plus the "help" path, with the title passed
            // both in the query string and as an extra.
            bundle.putString("url", ApiConfig.getBaseUrl() + "help" + "?title=帮助中心")
            bundle.putString("title", "帮助中心")
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Created last. This is safe because renderPointDetail and the iv_GoDelive click both run
        // only after onCreate returns.
        bottomNapChoosedDialog = BottomSheetDialog(this)
    }
}
