/*
 * Drives the home screen. It gets the user's position from the location SDK, stores the resolved
 * city and area codes in UserPrefs, and then asks HomeViewModel for data by setting its trigger
 * values. Results come back through the LiveData observers registered in initData, and each
 * handler redraws one area: the banner pager, the recently used point pager, the delivery summary,
 * the weekly weight limit, the machine count, the news list and the bill card. recentlyUsedPoints,
 * banners and bannerUrls are shared lists that handlers clear and refill in place before notifying
 * the pagers. onVisible and the location callback start the chain, and updateDeliverState picks
 * the next point query depending on whether the user has delivered before.
 */
package com.qualador.ace.module.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sellalin.ahslib.dialog.AlertDialog as CommonDialog
import com.sellalin.ahslib.ui.widget.AhsMore
import com.sellalin.ahslib.ui.widget.SizeTagHandler as HtmlSizeTagHandler
import com.sellalin.ahslib.ui.widget.banner.rollviewpager.hintview.ColorPointHintView
import com.sellalin.ahslib.util.DensityUtils as DensityUtil
import com.sellalin.ahslib.util.NotificationUtils as NotificationUtil
import com.sellalin.ahslib.util.PreferenceHelper as SpUtil
import com.sellalin.ahslib.util.DateUtils as TimeUtils
import com.sellalin.ahslib.wx.MiniProgramUtil
import com.qualador.ace.AhsApplication
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.analytics.CityList as CityHelper
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.ApiConfig
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.AFLNews
import com.qualador.ace.entiry.CommunityIsShowInfo
import com.qualador.ace.entiry.DeliverLimitInfo
import com.qualador.ace.entiry.HomeBannerEntiry
import com.qualador.ace.entiry.MineCurrentBillMsg
import com.qualador.ace.entiry.MyBillSummaryEntry
import com.qualador.ace.entiry.RecentlyUsedPointsEntry
import com.qualador.ace.entiry.SubscribeEntiry
import com.qualador.ace.entiry.UserHasDeliverEntry
import com.qualador.ace.entiry.dto.HomeBannerDto
import com.qualador.ace.entiry.dto.SubscribeDto
import com.qualador.ace.event.VisibilityState
import com.qualador.ace.event.AreaIds
import com.qualador.ace.event.PlaceholderState
import com.qualador.ace.event.PlaceholderData
import com.qualador.ace.event.Position
import com.qualador.ace.repository.ResourceStatus as Status
import com.qualador.ace.module.AFLNews.AFLNewsAdapter
import com.qualador.ace.module.AFLNews.CharityAmbassadorActivity
import com.qualador.ace.module.AFLNews.NewsDetailActivity
import com.qualador.ace.module.BearMainActivity
import com.qualador.ace.module.login.LoginActivity
import com.qualador.ace.module.machine.MachineNearAndMapActivity
import com.qualador.ace.module.msgcenter.MessageCenterActivity
import com.qualador.ace.util.SimpleToast as ToastUtil
import com.qualador.ace.widget.CustomLayout
import com.qualador.ace.widget.PointViewPage
import com.qualador.ace.widget.adapter.HomeSiteAdapter
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.log.LogConfig
import com.qualador.core.ui.base.BaseFragment
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

/**
 * 主页
 */
class HomeFragment : BaseFragment(), HomeSiteAdapter.OnSiteClickListener, FragmentInjectable {
    /**
     * Must be assigned before mHomeViewModel is first read, because the viewModels delegate builds
     * the view model lazily with this factory; initData in onViewCreated is the first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val mHomeViewModel: HomeViewModel by viewModels { viewModelFactory }
    /**
     * Created in initSite over recentlyUsedPoints; handlers call notifyDataSetChanged on it after
     * they change that list.
     */
    lateinit var homeSiteAdapter: HomeSiteAdapter
    /**
     * Index of the site page whose point container is fading out during a swipe; onPageScrolled
     * sets it, and the fade's end listener hides the container at this index.
     */
    private var currentPosition: Int = 0
    /**
     * True while a location fix is awaited. MyLocationListener ignores callbacks once it is false,
     * so only the first successful fix in each startLocation round updates prefs and fires
     * requests.
     */
    private var locating = true
    /**
     * Replaced on every startLocation call. It is passed to the client only through
     * locationClient?. calls, so it is never read before the first startLocation creates a client.
     */
    lateinit var myLocationListener: MyLocationListener
    /**
     * City name from the last successful fix, used as the prefix of the machine count label.
     */
    private var cityName = ""
    lateinit var newAdapter: AFLNewsAdapter
    /**
     * Image sources for vp_Banner, kept index-aligned with banners so that a pager click position
     * picks the matching entry.
     */
    private var bannerUrls: ArrayList<String> = ArrayList()
    /**
     * Parallel to bannerUrls and read by the banner click handler; only this class can replace the
     * list.
     */
    var banners: ArrayList<HomeBannerEntiry> = ArrayList()
        private set
    /**
     * Opens a fixed web page titled "回收哪些" with showHelper set; it is attached to cl_HSNX.
     */
    private var webClickListener = View.OnClickListener {
        val intent = Intent(context, CommonWebActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", "https://oss.example/pro/banner/04/20210830182945Tuesday.png?title=回收哪些")
        bundle.putString("title", "回收哪些")
        bundle.putBoolean("showHelper", true)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }
    /**
     * Last hasDelivered value received; showNewHomeGuide uses it to choose which guide layout to
     * build.
     */
    private var hasDelivered = false
    /**
     * Null until the first startLocation call; each call stops the old client and replaces it.
     */
    private var locationClient: LocationClient? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so root layout params from the XML are not applied to the
        // returned view.
        return inflater.inflate(R.layout.fragment_home, null)
    }

    /**
     * Pages shown by vp_SiteInfo. handRecentlyState fills it with up to three entries and
     * handDeliverRecentlyState with one. The refresh fade, onPageScrolled and the guide all skip
     * their work when it is empty.
     */
    var recentlyUsedPoints: MutableList<RecentlyUsedPointsEntry> = ArrayList()
        private set
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView wires the listeners, initSite creates the adapters that handlers
        // notify, and initData registers the observers, all before the permission request can lead
        // to startLocation and results.
        initView()
        initSite()
        initData()
        // Asks for location and storage permissions through the base fragment; permissionAgreed
        // below starts location.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    fun initView() {
        // Pull-to-refresh fades out the current site page's point badge and records that the badge
        // has been seen, then restarts location, which in turn fires the data requests again.
        home_swipe.setOnRefreshListener {
            onHomeRefresh(true)
            if (recentlyUsedPoints.size > 0) {
                // Looks up the visible page's cl_PointContain by the child index currentItem and
                // fades it from opaque to clear in 200 ms.
                ObjectAnimator.ofFloat(vp_SiteInfo.viewPager.getChildAt(vp_SiteInfo.viewPager.currentItem).findViewById<ConstraintLayout>(R.id.cl_PointContain), "alpha", 1.0f, 0.0f).apply {
                    duration = 200L
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            vp_SiteInfo.viewPager.getChildAt(vp_SiteInfo.viewPager.currentItem).findViewById<ConstraintLayout?>(R.id.cl_PointContain)?.setVisibility(View.GONE)
                            // Storing "1" stops onPageScrolled from showing the badge again and
                            // stops the point handlers from jumping to the ambassador page.
                            SpUtil.getInstance(context).apply {
                                edit()
                                putString("homeCommunityAmbassadorPoint", "1")
                                commit()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }
                    })
                }
            }
            // Location restarts on every refresh. A successful fix sets hasDeliverTrigger and
            // requests banners; the spinner is cleared in updateDeliverState or when a fix fails.
            startLocation()
        }
        cl_HBZDContain.setOnClickListener {
            // The mini program needs a login with a userId; without one the card ("点击登录查看")
            // goes to WXEntryActivity.
            if (!UserPrefs.instance.loginStatus || TextUtils.isEmpty(UserPrefs.instance.userCode)) {
                //未登录
                startActivity(Intent(context, WXEntryActivity::class.java))
            } else {
                // Requires an attached fragment because of context!!. The logged-in path passes
                // billPath and the stored token to MiniProgramUtil.launch along with the
                // application's API handle.
                MiniProgramUtil.launch(context!!, MiniProgramUtil.billPath, UserPrefs.instance.token, AhsApplication.instance.wxApi)
            }
        }
        cl_HSWQN.setOnClickListener {
            val intent = Intent(context, CommonWebActivity::class.java)
            val bundle = Bundle()
            // Opens the recyclables page under the web base URL with an empty title.
            bundle.putString("url", ApiConfig.getWebBaseUrl() + "recyclablesEnd/index")
            bundle.putString("title", "")
            intent.putExtras(bundle)
            this.startActivity(intent)
        }
        cl_Web.setOnClickListener {
            //企业官网
            val intent = Intent(context, CommonWebActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", ApiConfig.getWebBaseUrl() + "company-profile")
            bundle.putString("title", "")
            intent.putExtras(bundle)
            this.startActivity(intent)
        }
        cl_HSNX.setOnClickListener(webClickListener)
        // Three outcomes: a logged-in user with a user code opens the message center, a logged-in
        // user without one goes to LoginActivity with the default login type, and a logged-out
        // user goes to WXEntryActivity.
        iv_notice.setOnClickListener {
            if (UserPrefs.instance.loginStatus) {
                val userId = UserPrefs.instance.userCode
                if (null == userId || userId.isEmpty()) {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra(LoginActivity.loginTypeKey, LoginActivity.loginTypeDefault)
                    startActivity(intent)
                    return@setOnClickListener
                }
                //消息中心
                this.startActivity(Intent(context, MessageCenterActivity::class.java))
            } else {
                this.startActivity(Intent(context, WXEntryActivity::class.java))
            }
        }
    }

    fun initSite() {
        // Each banner page inflates item_image_view_banner.
        vp_Banner.setLayoutResource(R.layout.item_image_view_banner)
        vp_Banner.setOnPagerClick(object : PointViewPage.OnPagerClickListener {
            // Checks run in order and the first match wins. The placeholder marker "hbysz" opens
            // the exhibition page. A click URL containing "community" opens
            // CharityAmbassadorActivity. Otherwise the banner's own click URL opens in a web page,
            // but only when canClick is set.
            override fun onPagerClick(position: Int) {
                if (position > banners.size) {
                    val vposition = position % banners.size
                }
                if (banners.get(position).bannerUrl.equals("hbysz")) {
                    val intent = Intent(context, CommonWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", ApiConfig.getWebBaseUrl() + "onlineExhibition/index")
                    bundle.putString("title", "环保艺术展")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    return
                }
                if (banners.get(position).clickUrl.contains("community")) {
                    // Needs both a login and a user code; without them WXEntryActivity opens
                    // instead of the ambassador page.
                    if (!UserPrefs.instance.loginStatus || TextUtils.isEmpty(UserPrefs.instance.userCode)) {
                        //未登录
                        startActivity(Intent(context, WXEntryActivity::class.java))
                        return
                    }
                    val intent = Intent(context, CharityAmbassadorActivity::class.java)
                    startActivity(intent)
                    // Storing "1" keeps handleCommunityShowTagInfo from showing the bottom bar
                    // badge again; the badge is also hidden right away below.
                    SpUtil.getInstance(context).apply {
                        edit()
                        putString("charityAmbassador", "1")
                        commit()
                    }
                    (context as BearMainActivity).bottomBar.fashionCount.visibility = View.GONE
                    return
                }
                if (banners.get(position).canClick) {
                    val intent = Intent(context, CommonWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", banners.get(position).clickUrl)
                    bundle.putString("title", banners.get(position).bannerName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        })
        // The adapter is built over recentlyUsedPoints, so later handlers change that list and
        // call notify instead of handing over a new list.
        homeSiteAdapter = HomeSiteAdapter(recentlyUsedPoints, context!!)
        vp_SiteInfo.setAdapter(homeSiteAdapter)
        homeSiteAdapter.setOnSiteClickListener(this)
        vp_SiteInfo.setScrollEnable(true)
        vp_SiteInfo.setPlayDelay(0)
        vp_SiteInfo.setHintMarginTop(DensityUtil.dp2px(context, 15f))
        // The point list holds at most three entries, so with a limit of three every page stays
        // attached and the getChildAt lookups below can reach it.
        vp_SiteInfo.viewPager.offscreenPageLimit = 3
        //回收资讯
        newAdapter = AFLNewsAdapter(R.layout.item_afl_news)
        // Opens NewsDetailActivity for the tapped news item.
        newAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                //跳转详情
                val intent = Intent(context, NewsDetailActivity::class.java)
                // Opens with the first image, or none when the news item has no images.
                intent.putExtra("imgUrl", (adapter.data.get(position) as AFLNews.News).images.firstOrNull())
                startActivity(intent)
            }
        })
        // Drives the community point badge as the site pages move.
        vp_SiteInfo.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                try {
                    if (recentlyUsedPoints.size == 0) {
                        return
                    }
                    // An offset of 0 means the pager has settled on position. The badge then fades
                    // in if that point is a community ambassador point and the badge has not been
                    // dismissed.
                    if (0f == positionOffset) {
                        Log.d("onPageScrolled", "position==" + position)
                        val communityAmbassador = SpUtil.getInstance(context).getString("homeCommunityAmbassadorPoint", "0")
                        if (recentlyUsedPoints.get(position).communityAmbassadorPoint && communityAmbassador != "1") {
                            val constraint = vp_SiteInfo.viewPager.getChildAt(position).findViewById<ConstraintLayout>(R.id.cl_PointContain)
                            constraint.visibility = View.VISIBLE
                            ObjectAnimator.ofFloat(constraint, "alpha", 0f, 1f).apply {
                                duration = 200L
                                start()
                            }
                        }
                    } else {
                        // While dragging, the handler compares this callback's pixel offset with
                        // the previous one kept in scrollPosition to pick which page's badge to
                        // fade. An offset that has not grown targets position + 1, and a growing
                        // one targets position. Example: a previous offset of 120 px and a current
                        // one of 80 px fade page position + 1.
                        var currentView: View? = null
                        if (scrollPosition >= positionOffsetPixels) {
                            Log.d("onPageScrolled", "向右")
                            currentView = vp_SiteInfo.viewPager.getChildAt(position + 1).findViewById(R.id.cl_PointContain)
                            currentPosition = position + 1
                        } else if (scrollPosition < positionOffsetPixels) {
                            Log.d("onPageScrolled", "向左")
                            currentView = vp_SiteInfo.viewPager.getChildAt(position).findViewById(R.id.cl_PointContain)
                            currentPosition = position
                        }
                        ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0f).apply {
                            setDuration(200L)
                            start()
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator?) {
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    // Reads currentPosition when the fade finishes, not when it
                                    // started, so a later swipe changes which container gets
                                    // hidden.
                                    vp_SiteInfo.viewPager.getChildAt(currentPosition).findViewById<ConstraintLayout?>(R.id.cl_PointContain)?.setVisibility(View.GONE)
                                }

                                override fun onAnimationCancel(animation: Animator?) {
                                }

                                override fun onAnimationRepeat(animation: Animator?) {
                                }
                            })
                        }
                    }
                    // Kept for the next callback. It starts at -1, so the first drag callback with
                    // a positive offset takes the "position" branch.
                    scrollPosition = positionOffsetPixels
                } catch (e: Exception) {

                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
        AhsMore(context!!).visibility = View.INVISIBLE
        // Shows the last stored location text until a new fix replaces it.
        val userAddress = UserPrefs.instance.location.toString()
        tv_CurrentAddress.text = userAddress
    }

    /**
     * Previous positionOffsetPixels seen by onPageScrolled; -1 before any scroll.
     */
    private var scrollPosition = -1

    /**
     * Registers one observer per view-model result, with the fragment as lifecycle owner. Each
     * result type has its own handler below, so adding a request means setting a new trigger and
     * adding an observer here.
     */
    fun initData() {
        // Both this result and recentPointsPageResult carry point lists but go to different
        // handlers: this one keeps a single point, the other up to three.
        val liveDataNearby: LiveData<Resource<List<RecentlyUsedPointsEntry>>> = mHomeViewModel.recentPointsResult
        liveDataNearby.observe(this,
                Observer<Resource<List<RecentlyUsedPointsEntry>>> {
                    handDeliverRecentlyState(it)
                }
        )

        val liveData: LiveData<Resource<SubscribeEntiry>> = mHomeViewModel.subscribeResult
        liveData.observe(this,
                Observer<Resource<SubscribeEntiry>> {
                    handleSubscribe(it)
                }
        )

        val liveData1: LiveData<Resource<MineCurrentBillMsg>> = mHomeViewModel.currentBillResult
        liveData1.observe(this,
                Observer<Resource<MineCurrentBillMsg>> {
                    handleDelivedInfoState(it)
                }
        )

        val deliverLiveData: LiveData<Resource<UserHasDeliverEntry>> = mHomeViewModel.hasDeliverResult
        deliverLiveData.observe(this,
                Observer<Resource<UserHasDeliverEntry>> {
                    updateDeliverState(it)
                }
        )

        val liveDataRecently: LiveData<Resource<List<RecentlyUsedPointsEntry>>> = mHomeViewModel.recentPointsPageResult
        liveDataRecently.observe(this,
                Observer<Resource<List<RecentlyUsedPointsEntry>>> {
                    handRecentlyState(it)
                }
        )

        val liveDataMsg: LiveData<Resource<MyBillSummaryEntry>> = mHomeViewModel.billSummaryResult
        liveDataMsg.observe(this,
                Observer<Resource<MyBillSummaryEntry>> {
                    handDeliveMsgState(it)
                }
        )

        val liveDataCount: LiveData<Resource<AFLNews>> = mHomeViewModel.newsResult
        liveDataCount.observe(this,
                Observer<Resource<AFLNews>> {
                    handleNewState(it)
                }
        )

        val liveDataCommunity: LiveData<Resource<CommunityIsShowInfo>> = mHomeViewModel.communityResult
        liveDataCommunity.observe(this,
                Observer<Resource<CommunityIsShowInfo>> {
                    handleCommunityShowTagInfo(it)
                }
        )

        val liveDataMachineCount: LiveData<Resource<Int>> = mHomeViewModel.countResult
        liveDataMachineCount.observe(this,
                Observer<Resource<Int>> {
                    handleMachineCount(it)
                }
        )

        val liveDataDeliver: LiveData<Resource<DeliverLimitInfo>> = mHomeViewModel.deliverLimitResult
        liveDataDeliver.observe(this,
                Observer<Resource<DeliverLimitInfo>> {
                    handDeliveLimitTag(it)
                }
        )

        // Banner results go to handleBannerState, which sets the community trigger after a 200
        // result.
        val liveDataBanner: LiveData<Resource<List<HomeBannerEntiry>>> = mHomeViewModel.bannersResult
        liveDataBanner.observe(this,
                Observer<Resource<List<HomeBannerEntiry>>> {
                    handleBannerState(it)
                }
        )
    }

    /**
     * 按状态切换回收点区域：1 正常，2 定位失败，3 附近没有回收机，4 网络异常
     */
    private fun showPageState(state: Int) {
        when (state) {
            // Normal state: the error panel is hidden and the point pager is shown. The machine
            // link depends on login and location. Logged-in users open MachineNearAndMapActivity
            // on page 1 and logged-out users on page 0. A failed location switches the link back
            // to page 1 and adds the prompt to open permission settings.
            1 -> {
                cl_ExceptionStatus.visibility = View.GONE
                ll_TextCheck.visibility = View.VISIBLE
                vp_SiteInfo.visibility = View.VISIBLE
                cl_ExceptionStatus.visibility = View.GONE
                ll_TextCheck.visibility = View.VISIBLE
                tv_CheckNearMachine.text = "查看投过的回收机"
                ll_NearMachine.visibility = View.VISIBLE
                ll_NearMachine.setOnClickListener {
                    val intent = Intent(context, MachineNearAndMapActivity::class.java)
                    intent.putExtra("page", 1)
                    startActivity(intent)
                }
                // Overrides the logged-in link set just above.
                if (!UserPrefs.instance.loginStatus) {
                    ll_TextCheck.visibility = View.VISIBLE
                    tv_CheckNearMachine.text = "查看附近的回收机"
                    ll_NearMachine.visibility = View.VISIBLE
                    ll_NearMachine.setOnClickListener {
                        val intent = Intent(context, MachineNearAndMapActivity::class.java)
                        intent.putExtra("page", 0)
                        startActivity(intent)
                    }
                }
                // Checked last, so its link and texts win over both login branches.
                if (!AhsApplication.instance.locationSuccess) {
                    tv_CurrentAddress.text = "获取定位失败"
                    ll_OpenLimit.visibility = View.VISIBLE
                    tv_Notice.text = "开启定位，畅享环保生活"
                    tv_OpenLimit.text = "去开启"
                    ll_TextCheck.visibility = View.VISIBLE
                    tv_CheckNearMachine.text = "查看投过的回收机"
                    ll_NearMachine.visibility = View.VISIBLE
                    tv_OpenLimit.setOnClickListener {
                        AppSettingsDialog.Builder(this)
                                .setRationale("当前应用缺少必要的权限\r\n请点击\"设置\"-\"开启\"-打开所需权限")
                                .setTitle("权限申请")
                                .build()
                                .show()
                    }
                    ll_NearMachine.setOnClickListener {
                        val intent = Intent(context, MachineNearAndMapActivity::class.java)
                        intent.putExtra("page", 1)
                        startActivity(intent)
                    }
                }
            }
            // Location failed: the pager is hidden, the error panel is shown, and both
            // tv_OpenLimit and tv_Refresh open the app settings dialog.
            2 -> {
                tv_CurrentAddress.text = "获取定位失败"
                ll_OpenLimit.visibility = View.VISIBLE
                tv_OpenLimit.setOnClickListener {
                    AppSettingsDialog.Builder(this)
                            .setRationale("当前应用缺少必要的权限\r\n请点击\"设置\"-\"开启\"-打开所需权限")
                            .setTitle("权限申请")
                            .build()
                            .show()
                }
                vp_SiteInfo.visibility = View.GONE
                cl_ExceptionStatus.visibility = View.VISIBLE
                tv_ErrorTips.text = "定位失败， 你在哪儿"
                tv_Refresh.text = "开启定位"
                tv_Refresh.visibility = View.VISIBLE
                tv_Refresh.setOnClickListener {
                    AppSettingsDialog.Builder(this)
                            .setRationale("当前应用缺少必要的权限\r\n请点击\"设置\"-\"开启\"-打开所需权限")
                            .setTitle("权限申请")
                            .build()
                            .show()
                }
                iv_ExceptionStatus.setImageResource(2131231063)
            }
            // No machines nearby: the notice's button only hides the notice.
            3 -> {
                ll_OpenLimit.visibility = View.VISIBLE
                tv_OpenLimit.text = "知道了"
                tv_Notice.text = "抱歉，你的附近没有智能回收机"
                tv_OpenLimit.setOnClickListener {
                    ll_OpenLimit.visibility = View.GONE
                }
                vp_SiteInfo.visibility = View.GONE
                cl_ExceptionStatus.visibility = View.VISIBLE
                tv_ErrorTips.text = "你的附近没有回收机～"
                tv_Refresh.visibility = View.GONE
                iv_ExceptionStatus.setImageResource(2131231059)
                // machineCount starts at -1, so the city-wide message and image appear only after
                // handleMachineCount has stored a count of exactly 0.
                if (machineCount == 0) {
                    iv_ExceptionStatus.setImageResource(2131230983)
                    tv_ErrorTips.text = "你的城市没有回收机～"
                }
                ll_NearMachine.visibility = View.GONE
            }
            // Network error: tv_Refresh restarts location with the spinner showing, and the
            // delivery text falls back to a general slogan.
            4 -> {
                vp_SiteInfo.visibility = View.GONE
                cl_ExceptionStatus.visibility = View.VISIBLE
                tv_ErrorTips.text = "咕～网怎么断了"
                tv_Refresh.visibility = View.VISIBLE
                iv_ExceptionStatus.setImageResource(2131231064)
                tv_Refresh.text = "重新加载"
                tv_Refresh.setOnClickListener {
                    home_swipe.isRefreshing = true
                    startLocation()
                }
                tv_DeliverInfo.text = "减少碳排放，我们在路上。"
            }
        }
    }

    /**
     * 处理是否投递过
     */
    private fun updateDeliverState(resource: Resource<UserHasDeliverEntry>) {
        // A 200 result with no data falls through and only requests banners.
        if (resource.code == 200) {
            val entry = resource.data
            if (entry != null) {
                home_swipe.isRefreshing = false
                hasDelivered = entry.hasDelivered
                // Delivered users get the page of recent points and the delivery summary, whose
                // handlers fill the site pager and tv_DeliverInfo.
                if (entry.hasDelivered) {
                    mHomeViewModel.recentPointsPageTrigger.value = true
                    mHomeViewModel.billSummaryTrigger.value = true
                } else {
                    tv_DeliverInfo.text = "恭喜你成为垃圾分类的一员，快去投递一次吧"
                    // A new user's point lookup runs only after a location fix; without one the
                    // screen goes straight to the location-failed state.
                    if (!AhsApplication.instance.locationSuccess) {
                        showPageState(2)
                    } else {
                        mHomeViewModel.recentPointsTrigger.value = true
                    }
                }
            }
        } else if (resource.status == Status.ERROR) {
            // Status ERROR is checked only after code 200 fails, and shows the network error
            // state.
            showPageState(4)
            home_swipe.isRefreshing = false
        } else if (resource.code == 10001) {
            home_swipe.isRefreshing = false
            hasDelivered = false
            tv_DeliverInfo.text = "恭喜你成为垃圾分类的一员，快去投递一次吧"
            mHomeViewModel.recentPointsTrigger.value = true
        }
        // Runs for every result, errors included, so banners are requested each time a delivery
        // state arrives.
        requestHomeBanner()
    }

    /**
     * 处理首页订阅
     */
    private fun handleSubscribe(subscribeEntiry: Resource<SubscribeEntiry>) {
        // Only a 200 result logs the data and shows the toast; other codes are ignored.
        if (subscribeEntiry.code == 200) {
            LogConfig.debug(subscribeEntiry.data?.toString())
            ToastUtil.show("订阅成功")
        }
    }

    /*
    更新首页Banner
     */

    private fun handleBannerState(addressEntiry: Resource<out List<HomeBannerEntiry>>) {
        when (addressEntiry.status) {
            // A placeholder is added only when nothing is loaded, so repeated errors do not stack
            // placeholders.
            Status.ERROR -> {
                if (bannerUrls.isEmpty()) addPlaceholderBanner()
            }
            Status.SUCCESS -> {
                if (addressEntiry.code == 200) {
                    // Both lists are cleared together so they stay index-aligned.
                    bannerUrls.clear()
                    banners.clear()
                    val bannerList = addressEntiry.data
                    if (bannerList != null && bannerList.isNotEmpty()) {
                        for (index in 0 until bannerList.size) {
                            // Only banners whose appLocation is "0" are kept, and those with
                            // "community" in the click URL go to the front. Example: kept banners
                            // A, B(community), C, D(community) end up as D, B, A, C, because each
                            // community banner is inserted at index 0.
                            if ("0".equals(bannerList.get(index).appLocation)) {
                                if (bannerList.get(index).clickUrl.contains("community"))
                                {
                                    bannerUrls.add(0,bannerList.get(index).bannerUrl)
                                    banners.add(0,bannerList.get(index))
                                }else{
                                    bannerUrls.add(bannerList.get(index).bannerUrl)
                                    banners.add(bannerList.get(index))
                                }

                            }
                        }

                    }
                    vp_Banner.setVpPagerAdapterData(bannerUrls)
                    vp_Banner.setIndicators(bannerUrls.size, DensityUtil.dp2px(context, 4f), PointViewPage.ALIGN_RIGHT, true)
                    // An empty or null result leaves a single placeholder page.
                    if (bannerUrls.size==0){
                        addPlaceholderBanner()
                    }
                    // The community check runs only after a 200 banner result; its handler may
                    // push the banner data to the pager again.
                    mHomeViewModel.communityTrigger.value = true
                }
            }
            else -> {}
        }
    }

    /**
     * Adds a local drawable id, as text, to the pager sources, plus an entry marked "hbysz" so a
     * click on the placeholder opens the exhibition page. It appends without clearing, so callers
     * add it only when the lists are empty.
     */
    private fun addPlaceholderBanner() {
        bannerUrls.add(R.drawable.placeholder_home_banner.toString())
        val item= HomeBannerEntiry()
        item.bannerUrl = "hbysz"
        banners.add(item)
        vp_Banner.setVpPagerAdapterData(bannerUrls)
        vp_Banner.setIndicators(bannerUrls.size, DensityUtil.dp2px(context, 4f), PointViewPage.ALIGN_RIGHT, true)

    }
    /*
    更新剩余可投重量提示
     */

    fun handDeliveLimitTag(data: Resource<DeliverLimitInfo>) {
        // The tip is shown only for 200 results with tag "1", and data must be non-null then; any
        // other tag hides the tip.
        if (data.code == 200) {
            val deliverLimitInfo = data.data!!
            if ("1" == deliverLimitInfo.tag) {
                ll_Tips.visibility = View.VISIBLE
                var text = ""
                // The prefix is the formatted week end date, or "当" when there is none. The parsed
                // timestamp is multiplied by 1000 and passed to formatTimestamp as a string.
                text = if (TextUtils.isEmpty(deliverLimitInfo.weekEndDate)) {
                    "当"
                } else {
                    TimeUtils.formatTimestamp((TimeUtils.parseIsoTimestamp(deliverLimitInfo.weekEndDate) * 1000).toString(), TimeUtils.dateFormat)
                }
                text += "前剩余可投重量 " + deliverLimitInfo.remainingWeight + " 千克"
                val weight = SpannableString(text)
                // The span enlarges just the weight, because the text ends with remainingWeight
                // followed by the three characters " 千克". Example: remainingWeight "5.5" in a
                // 30-character text gives the span [24, 27), which covers "5.5".
                weight.setSpan(AbsoluteSizeSpan(DensityUtil.sp2px(context, 16f)), text.length - 3 - deliverLimitInfo.remainingWeight.length, text.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_Tips.text = weight
                // Tapping the tip opens a dialog with the full limit details.
                ll_Tips.setOnClickListener(HideImageFourClickListener(deliverLimitInfo, this, data))
            } else {
                ll_Tips.visibility = View.GONE
            }
        }
    }

    /*
    更新回收资讯
     */

    fun handleNewState(aflNews: Resource<AFLNews>) {
        // Replaces the adapter's list whatever the result code; a missing body or news list passes
        // null.
        newAdapter.setNewData(aflNews.data?.news?.toMutableList())
        newAdapter.notifyDataSetChanged()
    }

    /*
    查询小区是否展示社区大使炫耀环
     */
    fun handleCommunityShowTagInfo(resource: Resource<CommunityIsShowInfo>) {
        if (resource.code == 200) {
            val info = resource.data ?: return
            // The isShow flag is saved under "isShowFashingRing" before anything else is checked.
            SpUtil.getInstance(context).apply {
                edit()
                putBoolean("isShowFashingRing", info.isShow)
                commit()
            }
            // When the ring is shown, the bottom bar badge appears only if the ambassador page has
            // never been opened (flag still "0") and the bar's chao view is gone; the banner pager
            // is left alone.
            if (info.isShow) {
                val showCommunityRing = SpUtil.getInstance(context).getString("charityAmbassador", "0")
                if (showCommunityRing == "0") {
                    if ((context as BearMainActivity).bottomBar.chao.visibility == View.GONE) {
                        (context as BearMainActivity).bottomBar.fashionCount.visibility = View.VISIBLE
                    }
                }
                return
            }
        } else if (resource.code != 10001) {
            return
        }
        vp_Banner.setVpPagerAdapterData(bannerUrls)
        vp_Banner.setIndicators(bannerUrls.size, DensityUtil.dp2px(context, 4f), PointViewPage.ALIGN_RIGHT, true)
    }

    /*
     显示参与天数和累计投递重量
      */

    fun handDeliveMsgState(config: Resource<MyBillSummaryEntry>) {
        if (config.code == 200) {
            val mydeliver = config.data
            if (mydeliver != null) {
                // Days are counted from the summary's date, parsed with dateFormat, to the current
                // time in seconds.
                val deliverDays = TimeUtils.daysBetween(TimeUtils.parseTimestamp(mydeliver.date, TimeUtils.dateFormat), System.currentTimeMillis() / 1000)
                // Numbers are wrapped in size tags that HtmlSizeTagHandler renders at 16sp. The
                // weight is divided by 1000 before display, so 2500 shows as 2.5.
                val des = "你已参与垃圾分类 <strong><size>" + deliverDays + "</size></strong> 天，" +
                        "累计投递 <strong><size>" + mydeliver.weight.toDouble() / 1000 + "</size></strong> 千克。"
                var spanned = Html.fromHtml(des, null, HtmlSizeTagHandler(DensityUtil.sp2px(context, 16f)))
                tv_DeliverInfo.text = spanned
            }
        }
    }

    /*
    最近使用的回收点
     */

    fun handRecentlyState(config: Resource<out List<RecentlyUsedPointsEntry>>) {
        // Fills the site pager for users who have delivered before.
        if (config.code == 200) {
            val recently = config.data
            if (recently != null) {
                if (recently.isNotEmpty()) {
                    Log.d("MyLocationListener", "startLocation==" + System.currentTimeMillis())
                    Log.d("RecentlyUsedPointsEntry", "requestRecentlyUserPoints")
                    recentlyUsedPoints.clear()
                    // Keeps at most three points: five results become the first three, while two
                    // results stay two.
                    if (recently.size > 3) {
                        recentlyUsedPoints.add(recently.get(0))
                        recentlyUsedPoints.add(recently.get(1))
                        recentlyUsedPoints.add(recently.get(2))
                    } else {
                        recentlyUsedPoints.addAll(recently)
                    }
                    // Colored page dots are set only here; handDeliverRecentlyState removes them.
                    vp_SiteInfo.setHintView(ColorPointHintView(context, Color.parseColor("#2D2D32"), Color.parseColor("#D1D1E0")))
                    vp_SiteInfo.notifyDataChanged()
                    homeSiteAdapter.notifyDataSetChanged()
                    showPageState(1)
                } else {
                    vp_SiteInfo.notifyDataChanged()
                    homeSiteAdapter.notifyDataSetChanged()
                }
                // Unless the badge was dismissed, after 150 ms the pager jumps to the first
                // community ambassador point, if any.
                val homeCommunityAmbassadorPoint = SpUtil.getInstance(context).getString("homeCommunityAmbassadorPoint", "0")
                if (homeCommunityAmbassadorPoint != "1") {
                    Handler().postDelayed(Runnable {
                        for (index in 0 until recentlyUsedPoints.size) {
                            if (recentlyUsedPoints.get(index).communityAmbassadorPoint) {
                                vp_SiteInfo.viewPager.currentItem = index
                                return@Runnable
                            }
                        }
                    }, 150)
                }
            }
        }
    }

    /* 投递的历史回收点*/
    fun handDeliverRecentlyState(config: Resource<out List<RecentlyUsedPointsEntry>>) {
        // For users without deliveries, this shows only the first returned point with no page
        // dots, or the no-machines state when the list is empty; in that case the old points stay
        // in the list.
        if (config.code == 200) {
            val recently = config.data
            if (recently != null) {
                if (recently.isNotEmpty()) {
                    vp_SiteInfo.setHintView(null)
                    recentlyUsedPoints.clear()
                    showPageState(1)
                    recentlyUsedPoints.add(recently.get(0))
                } else {
                    showPageState(3)
                }
                vp_SiteInfo.notifyDataChanged()
                homeSiteAdapter.notifyDataSetChanged()
                // Same delayed jump to the first community ambassador point as in
                // handRecentlyState.
                val homeCommunityAmbassadorPoint = SpUtil.getInstance(context).getString("homeCommunityAmbassadorPoint", "0")
                if (homeCommunityAmbassadorPoint != "1") {
                    Handler().postDelayed(Runnable {
                        for (index in 0 until recentlyUsedPoints.size) {
                            if (recentlyUsedPoints.get(index).communityAmbassadorPoint) {
                                vp_SiteInfo.viewPager.currentItem = index
                                return@Runnable
                            }
                        }
                    }, 150)
                }
            }
        }
    }

    /*
      城市回收机总数
    */
    private var machineCount: Int = -1
    /**
     * machineCount starts at -1, meaning no count has arrived yet; showPageState(3) tests it for 0
     * to pick the city-wide message.
     */
    fun handleMachineCount(machineCount: Resource<Int>) {
        if (machineCount.code == 200) {
            // data must be non-null on code 200. Any count updates machineCount; only a positive
            // count updates the label.
            this.machineCount = machineCount.data!!
            // Label example: cityName "ABC" and a count of 12 give "ABC共 12 台" (9 characters), and
            // the bold blue span [4, 8) covers " 12 ", the number with its surrounding spaces.
            if (machineCount.data!! > 0) {
                val cityBRCount = cityName + "共 " + machineCount.data + " 台"
                this.machineCount = machineCount.data!!
                var spannable = SpannableStringBuilder(cityBRCount)
                spannable.setSpan(StyleSpan(Typeface.BOLD), cityName.length + 1, cityBRCount.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#23BEFF")), cityName.length + 1, cityBRCount.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ll_MachineCount.visibility = View.VISIBLE
                tv_MachineCount.text = spannable
            }
        }
    }

    /*
    查询账单
     */
    fun handleDelivedInfoState(billResult: Resource<MineCurrentBillMsg>) {
        if (billResult.code == 200) {
            val currentBillEntiry = billResult.data
            if (currentBillEntiry != null && billResult.data != null) {
                // A nonzero orderCount shows the rank; zero hides the bill block and shows the
                // no-delivery text instead.
                if (currentBillEntiry.orderCount != 0) {
                    cl_HBZD.visibility = View.VISIBLE
                    tv_BillNoDelive.visibility = View.GONE
                    iv_BillTrophy.visibility = View.GONE
                    tv_Rank.visibility = View.VISIBLE
                    // Ranks longer than three characters use 22sp, so 1234 gets 22sp and 999 gets
                    // 28sp.
                    val textSize = if (currentBillEntiry.communityRank?.rank.toString().length > 3) 22f else 28f
                    tv_Rank.textSize = textSize
                    tv_Rank.text = currentBillEntiry.communityRank?.rank.toString()
                } else {
                    cl_HBZD.visibility = View.GONE
                    tv_BillNoDelive.visibility = View.VISIBLE
                }
                // The current month is shown as an integer between dashes.
                var monthDeliver = TimeUtils.getCurrentMonth()
                tv_BillMonth.text = "-" + monthDeliver.toInt() + "月-"
            }
        }
    }

    fun onHomeRefresh(refresh: Boolean) {
    }

    /**
     * Override of the base fragment's visibility hook. It reloads news and asks for the delivery
     * state when the user is logged in with a user code, or else shows the login prompt on the
     * bill card. It then restarts location in both cases.
     */
    override fun onVisible() {
        mHomeViewModel.newsTrigger.value = true
        if (UserPrefs.instance.loginStatus && !TextUtils.isEmpty(UserPrefs.instance.userCode)) {
            mHomeViewModel.hasDeliverTrigger.value = true
        } else {
            tv_BillMonth.text = "点击登录查看"
            tv_Rank.visibility = View.GONE
            iv_BillTrophy.visibility = View.VISIBLE
            tv_BillNoDelive.visibility = View.GONE
        }
        startLocation()
    }

    fun requestHomeBanner() {
        // Area codes come from UserPrefs, so banners follow the last successful location. "0"
        // matches the appLocation filter in handleBannerState.
        val bean = HomeBannerDto(UserPrefs.instance.areaCode, UserPrefs.instance.cityCode, UserPrefs.instance.countryCode, "0")
        mHomeViewModel.bannerTrigger.value = bean
    }

    /**
     * Adapter callback. Notification permission is checked first and login second; only a
     * logged-in user with a user code sends the subscription, with the extra field "1". Others go
     * to WXEntryActivity.
     */
    override fun onSubscribe(code: String, statue: String, reason: String) {
        if (!NotificationUtil.isNotificationEnabled(context)) {
            showNotificationDialog()
            return
        }
        if (UserPrefs.instance.loginStatus && !TextUtils.isEmpty(UserPrefs.instance.userCode)) {
            val dto = SubscribeDto(code, statue, reason, "1")
            mHomeViewModel.subscribeTrigger.value = dto
            return
        }
        startActivity(Intent(context, WXEntryActivity::class.java))
    }

    /**
     * Two-button dialog: the negative button dismisses it and the positive one opens the system
     * notification settings through NotificationUtil.
     */
    fun showNotificationDialog() {
        val dialog = CommonDialog.Builder(context)
        dialog.setNegativeButton("狠心放弃", DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.dismiss()
        })
        dialog.setPositiveButton("前往设置", DialogInterface.OnClickListener { _, _ ->
            NotificationUtil.openNotificationSettings(activity)
        })
        dialog.setTitle("提示")
        dialog.setMessage("您未开启消息通知权限，暂无法订阅")
        dialog.create().showDialog()
    }

    /**
     * Each call unregisters and stops the previous client before creating a new client and
     * listener, so the fragment holds one active client at a time.
     */
    private fun startLocation() {
        Log.d("MyLocationListener", "startLocation==" + System.currentTimeMillis())
        LocationClient.setAgreePrivacy(true)
        locating = true
        locationClient?.unRegisterLocationListener(myLocationListener)
        locationClient?.stop()
        // Built on the application object rather than the fragment's context.
        locationClient = LocationClient(AhsApplication.instance)
        myLocationListener = MyLocationListener()
        val option = LocationClientOption()
        // Requests coordinates of type "bd09ll" with GPS enabled and address details, which supply
        // city and adCode in the callback.
        option.coorType = "bd09ll"
        option.scanSpan = 0
        option.isOpenGps = true
        option.setIgnoreKillProcess(false)
        option.SetIgnoreCacheException(true)

        option.setIsNeedAddress(true)
        locationClient?.locOption = option
        locationClient?.registerLocationListener(myLocationListener)
        locationClient?.start()
    }

    /**
     * Only network or GPS fixes count as success. Any other type marks location as failed, keeps
     * locating true and stops the refresh spinner. Both paths end by requesting the delivery
     * limit.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            Log.d("MyLocationListener", "startLocation==" + System.currentTimeMillis())
            if (!locating) {
                return
            }
            val latitude = location.latitude
            val longitude = location.longitude
            val locType = location.locType
            if (locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeGpsLocation) {
                // Cleared first so that callbacks arriving before the client stops are ignored.
                locating = false
                EventBus.getDefault().post(VisibilityState(true))
                locationClient?.unRegisterLocationListener(myLocationListener)
                locationClient?.stop()
                AhsApplication.instance.locationSuccess = true
                tv_CurrentAddress.text = location.city
                ll_OpenLimit.visibility = View.GONE
                cityName = location.city
                val adCode = location.adCode
                // Prefs change only when adCode is present; otherwise the old area codes stay, and
                // the requests below use them.
                if (adCode != null) {
                    UserPrefs.instance.location = location.city
                    val city = CityHelper.cityWithCode(location.city, adCode)
                    UserPrefs.instance.areaCode = location.adCode
                    // countryCode is the first two characters of adCode, so "330106" gives "33".
                    // cityCode falls back to CityHelper.defaultCity when no city matches the name
                    // and code.
                    UserPrefs.instance.countryCode = location.adCode.substring(0, 2)
                    UserPrefs.instance.cityCode = city?.cityid ?: CityHelper.defaultCity.cityid
                    UserPrefs.instance.lat = latitude.toString()
                    UserPrefs.instance.lng = longitude.toString()
                }
                // These run after UserPrefs is updated, because requestHomeBanner reads areaCode,
                // cityCode and countryCode from it, and the machine count reads cityCode.
                mHomeViewModel.countTrigger.value = UserPrefs.instance.cityCode
                mHomeViewModel.hasDeliverTrigger.value = true
                requestHomeBanner()
            } else {
                locating = true
                AhsApplication.instance.locationSuccess = false
                home_swipe.isRefreshing = false
            }
            // Runs after both success and failure.
            mHomeViewModel.deliverLimitTrigger.value = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginInEvent(event: PlaceholderState) {
        Log.d("onUserLo", "loginin")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(event: PlaceholderData) {
        Log.d("onUserLo", "loginout")
        // Logout requests banners again with the stored area codes.
        requestHomeBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserMessagesCountEventReceive(event: Position) {
        // The badge shows event.index when it is positive and is hidden otherwise.
        if (event.index > 0) {
            tv_msg_count.visibility = View.VISIBLE
            tv_msg_count.text = event.index.toString()
        } else {
            tv_msg_count.visibility = View.GONE
        }
    }

    override fun permissionAgreed() {
        super.permissionAgreed()
        Log.d("onPermission",  "permissionAgreed")
        // Starts location once the base fragment reports that permissions were agreed.
        startLocation()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        EasyPermissions.hasPermissions(context!!, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        )
    }

    override fun onSwitchChanged(position: Int, isChecked: Boolean) {
    }

    override fun onSiteClick(position: Int, type: Int) {
        // Selects the tapped page, then tries to show the first-use guide, whose layout depends on
        // hasDelivered.
        vp_SiteInfo.selectItem(position, type)
        showNewHomeGuide(hasDelivered)
    }

    override fun onPause() {
        Log.d("setUserVisibleHint", "onPause==true")
        // Clears the base fragment's resumed flag before the pause goes through.
        setResumed(false)
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("onHiddenChanged", hidden.toString())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("homeVisibleHint", "isResum==" + getResumed() + "  isVisiableUser==" + getUserVisible())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location and unregisters from EventBus. Registration happens in onCreate, so the
        // pair spans the fragment's whole life, not just its view.
        locationClient?.unRegisterLocationListener(myLocationListener)
        locationClient?.stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d("homeOnResume", "isResum==" + getResumed() + "  isVisiableUser==" + getUserVisible())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserBillEnableEventReceive(event: AreaIds) {
        // Triggers the current bill only when one of the event's ids, as text, equals the stored
        // cityCode and the user is logged in; the loop stops at the first match.
        val cityIds = event.areaIds
        if (cityIds.isNotEmpty()) {
            for (cityId in cityIds) {
                if (cityId.toString() == UserPrefs.instance.cityCode) {
                    if (UserPrefs.instance.loginStatus) {
                        mHomeViewModel.currentBillTrigger.value = true
                    }
                    break
                }
            }
        }
    }

    /**
     * Guide step two shows the second point's name, or the first one when only one exists. It
     * restyles the step rows and indicator dots, then slides iv_Two in from 55dp to 0 while
     * iv_Three slides out to 55dp. showNewHomeGuide returns on an empty list, so index 0 always
     * exists here.
     */
    inner class ViewTwoClickListener(val viewGuide: View, val ll_All: CustomLayout) : View.OnClickListener {
        override fun onClick(v: View?) {
            var index = 0
            if (recentlyUsedPoints.size > 1) {
                index = 1
            } else if (recentlyUsedPoints.size == 1) {
                index = 0
            }
            viewGuide.findViewById<TextView>(R.id.tv_TWoName).text = recentlyUsedPoints[index].pointName
            viewGuide.findViewById<View>(R.id.ll_TwoClick).setPaddingRelative(DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 14f), DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 14f))
            viewGuide.findViewById<View>(R.id.ll_ThreeClick).setPaddingRelative(DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 12f), DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 14f))
            viewGuide.findViewById<View>(R.id.iv_ThreePoint).setBackground(context!!.getDrawable(R.drawable.trip_guide_point_unselected))
            viewGuide.findViewById<View>(R.id.iv_TwoPoint).setBackground(context!!.getDrawable(R.drawable.trip_guide_point_seleted))
            val ivTwo = viewGuide.findViewById<View>(R.id.iv_Two)
            val ivThree = viewGuide.findViewById<View>(R.id.iv_Three)
            ObjectAnimator.ofFloat(ivTwo, "translationX", DensityUtil.dp2px(context, 55f).toFloat(), 0f).apply {
                duration = 200
                repeatCount = 0
                start()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        ivTwo.bringToFront()
                    }
                })
            }
            ObjectAnimator.ofFloat(ivThree, "translationX", 0f, DensityUtil.dp2px(context, 55f).toFloat()).apply {
                duration = 200
                repeatCount = 0
                start()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        ivTwo.bringToFront()
                    }
                })
            }
        }
    }

    inner class ShowImageFourRunnable(val viewGuide: View, val ll_All: CustomLayout) : Runnable {
        override fun run() {
            // Fades in the guide's copy of cl_HBZD over 300 ms.
            viewGuide.findViewById<ConstraintLayout>(R.id.cl_HBZD)?.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(viewGuide.findViewById<ConstraintLayout>(R.id.cl_HBZD), "alpha", 0.0f, 1.0f).apply {
                duration = 300
                repeatCount = 0
                start()
            }
        }
    }

    inner class ShowSiteGuideRunnable(val viewGuide: View, val ll_All: CustomLayout) : Runnable {
        override fun run() {
        }
    }

    /**
     * Builds the weekly limit dialog from the DeliverLimitInfo captured when the tip was set up.
     */
    inner class HideImageFourClickListener(val deliverLimitInfo: DeliverLimitInfo, val homeFragment: HomeFragment, val resource: Resource<DeliverLimitInfo>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val customDialot = Dialog(context!!, R.style.dialog)
            val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_deliver_limit, null)
            val dialogWindow: Window? = customDialot.getWindow()

            val message = dialogView.findViewById<TextView>(R.id.tv_PopTips)
            var tips = ""
            // Weights and the week's end date are shown as sent, with no unit conversion.
            tips = "您当前的环卫快乐投递卡最高可投送\n" + deliverLimitInfo.maxWeightPerWeek + "千克可回收垃圾，每周一00:00自动刷新。\n" + "您 本周已投送 " + deliverLimitInfo.curWeight + "千克，剩余可投送 " + deliverLimitInfo.remainingWeight + " 千克。\n"
            tips += "按照咱家小区的物业集中处理，预计下次刷新时间在" + deliverLimitInfo.weekEndDate + "左右。"
            val spanText = SpannableString(tips)
            message.text = spanText
            dialogView.findViewById<ImageView>(R.id.iv_PopCancel).setOnClickListener {
                customDialot.dismiss()
            }
            // The content view goes straight onto the dialog's window, and the gravity is set
            // after show.
            dialogWindow!!.setContentView(dialogView)
            customDialot.show()
            dialogWindow.setGravity(Gravity.CENTER)
        }
    }

    companion object {
        /**
         * Plain factory with no arguments.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    inner class ShowImageOneRunnableClickListener(val viewGuide: View) :
            View.OnClickListener {
        /**
         * Shrinks iv_One horizontally over 200 ms. When that ends, it reveals the step-two group
         * and scales iv_Two, both indicator dots and iv_One back from 0 to 1.
         */
        override fun onClick(v: View?) {
            ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_One), "scaleX", 1.0f, 0.0f).apply {
                duration = 200
                repeatCount = 0
                start()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        viewGuide.findViewById<ConstraintLayout>(R.id.cl_TwoParent)?.visibility = View.VISIBLE
                        viewGuide.findViewById<ImageView>(R.id.iv_Two).visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_Two), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_TwoPoint), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_ThreePoint), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_One), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                (context as BearMainActivity).guideLayout.removeAllViews()
                            }
                        })
                    }
                })
            }
        }
    }

    fun showNewHomeGuide(isDeliver: Boolean) {
        // Shows the guide overlay only when points exist and "newHomeGuid" is not "1". Inside this
        // method that flag is written only by tv_NewHomeGuidWarn and iv_Three.
        if (recentlyUsedPoints.size == 0) {
            return
        }
        if ("1" == SpUtil.getInstance(context).getString("newHomeGuid", "0")) {
            return
        }
        val viewGuide = LayoutInflater.from(context).inflate(R.layout.layout_mine_machine_guide, null)
        val ll_All = viewGuide.findViewById<CustomLayout>(R.id.cl_AllParent)
        viewGuide.findViewById<TextView>(R.id.tv_NewHomeGuidWarn).setOnClickListener {
            SpUtil.getInstance(context).apply {
                edit()
                putString("newHomeGuid", "1")
                commit()
            }
            (context as BearMainActivity).guideLayout.removeAllViews()
        }
        // Delivered users: after 200 ms, view_One gets cl_HBZDContain's window position as its top
        // and left margins, and at 300 ms the bill card copy fades in.
        if (isDeliver) {
            ll_All.postDelayed(Runnable {
                val location = intArrayOf(0, 0)
                cl_HBZDContain.getLocationInWindow(location)
                //获取x坐标
                val x = location[0]

                //获取y坐标
                val y = location[1]

                Log.d("cl_Cover", "x==" + x + "y==" + y)

                val constraintLayoutParams = viewGuide.findViewById<View>(R.id.view_One).layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.topMargin = y
                constraintLayoutParams.leftMargin = x
                viewGuide.findViewById<View>(R.id.view_One).layoutParams = constraintLayoutParams
            }, 200)

            ll_All.postDelayed(ShowImageFourRunnable(viewGuide, ll_All), 300)
        } else {
            // Other users: after 200 ms, view_Four covers cl_SiteInfo, inset 15dp from the top and
            // 16dp from the left, with a width of screen width minus 32dp. Example: at density 3
            // on a 1080 px screen the width is 1080 − 96 = 984 px.
            val location1 = intArrayOf(0, 0)
            ll_All.postDelayed(Runnable {
                cl_SiteInfo.getLocationInWindow(location1)
                //获取x坐标
                val x1 = location1[0]

                //获取y坐标
                val y1 = location1[1]

                Log.d("cl_Cover", "x11==" + x1 + "y11==" + y1)

                val constraintLayoutParams = viewGuide.findViewById<View>(R.id.view_Four).layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.topMargin = y1 + DensityUtil.dp2px(context, 15f)
                constraintLayoutParams.leftMargin = x1 + DensityUtil.dp2px(context, 16f)
                constraintLayoutParams.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 32f)
                constraintLayoutParams.height = cl_SiteInfo.height - DensityUtil.dp2px(context, 15f)
                viewGuide.findViewById<View>(R.id.view_Four).layoutParams = constraintLayoutParams
            }, 200)
            ll_All.postDelayed(ShowSiteGuideRunnable(viewGuide, ll_All), 300)
        }
        // Tapping iv_Four starts the step-one shrink animation.
        viewGuide.findViewById<ImageView>(R.id.iv_Four).setOnClickListener(ShowImageOneRunnableClickListener(viewGuide))
        // Runs the same scale sequence as ShowImageOneRunnableClickListener, written inline.
        viewGuide.findViewById<ImageView>(R.id.iv_One).setOnClickListener {
            ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_One), "scaleX", 1.0f, 0.0f).apply {
                duration = 200
                repeatCount = 0
                start()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        viewGuide.findViewById<ConstraintLayout>(R.id.cl_TwoParent)?.visibility = View.VISIBLE
                        viewGuide.findViewById<ImageView>(R.id.iv_Two).visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_Two), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_TwoPoint), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_ThreePoint), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        ObjectAnimator.ofFloat(viewGuide.findViewById<View>(R.id.iv_One), "scaleX", 0.0f, 1.0f).apply {
                            duration = 200
                            repeatCount = 0
                            start()
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {

                                (context as BearMainActivity).guideLayout.removeAllViews()
                            }
                        })
                    }
                })
            }
        }
        viewGuide.findViewById<ImageView>(R.id.iv_Two).setOnClickListener(ViewTwoClickListener(viewGuide, ll_All))
        // Finishing at iv_Three stores the flag and removes the overlay from guideLayout.
        viewGuide.findViewById<ImageView>(R.id.iv_Three).setOnClickListener {
            SpUtil.getInstance(context).apply {
                edit()
                putString("newHomeGuid", "1")
                commit()
            }
            (context as BearMainActivity).guideLayout.removeAllViews()
        }
        (context as BearMainActivity).guideLayout.addView(viewGuide)
    }
}
