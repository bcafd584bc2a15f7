/*
 * Drives the account tab. On resume, a logged-in user causes trigger values to be set on
 * UserViewModel. The observers wired in observeViewModel then pass each returned Resource to a
 * handler that fills the user_status header, banner images, notification bar and ambassador guide.
 * Click listeners check the stored login flag and phone number before opening a screen, falling
 * back to WXEntryActivity or to LoginActivity in fill-phone mode. EventBus events, received on the
 * main thread between onCreate and onDestroy, toggle the publish entry, the message count, bill
 * availability and the logged-out header. Several handlers write into UserPrefs and
 * PreferenceHelper, and later checks in this fragment read those stored values back, so the order
 * in which responses arrive affects what the click listeners decide.
 */
package com.qualador.ace.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.sellalin.ahslib.dialog.AlertDialog as AhsAlertDialog
import com.sellalin.ahslib.router.Router
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.AhsApplication
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.analytics.SensorsTracker
import com.qualador.ace.api.Resource
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.ApiConfig
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.AmbassadorInfo
import com.qualador.ace.entiry.DeliverLimitInfo
import com.qualador.ace.entiry.HomeBannerEntiry
import com.qualador.ace.entiry.UserAccountEntiry
import com.qualador.ace.entiry.MineCurrentBillMsg
import com.qualador.ace.entiry.ThreeCParamsInfo
import com.qualador.ace.entiry.UserAccountPurseTransferModel
import com.qualador.ace.entiry.UserInfo
import com.qualador.ace.entiry.UserStatusEntiry
import com.qualador.ace.entiry.dto.HomeBannerDto
import com.qualador.ace.event.AreaIds
import com.qualador.ace.event.SelectionState
import com.qualador.ace.event.PlaceholderData
import com.qualador.ace.event.Position
import com.qualador.ace.module.BearMainActivity
import com.qualador.ace.module.account.UserAccountActivity
import com.qualador.ace.module.donate.DonateListActivity
import com.qualador.ace.module.login.LoginActivity
import com.qualador.ace.module.msgcenter.MessageCenterActivity
import com.qualador.ace.module.neighbor.MyPublishActivity
import com.qualador.ace.module.order.UserOrderActivity
import com.qualador.ace.module.setting.SettingActivity
import com.qualador.ace.react.module.ReactRouter
import com.qualador.ace.util.FormatUtil
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_my.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment(), FragmentInjectable {

    /**
     * Read only in showAmbassadorState, together with the stored "newHonor" flag, to decide
     * whether the tab badge on the main activity is shown.
     */
    private var newHonorShown: Boolean = false

    /**
     * Holds the result of the last successful ambassador response; showNewHonorGuide returns early
     * while it is false, so the guide can appear only after showAmbassadorState has run.
     */
    private var ambassador: Boolean = false

    /**
     * True only when the last AreaIds event contained the stored cityCode; setUserVisibleHint
     * reads it to decide whether the bill and ambassador loads fire.
     */
    private var billEnabled: Boolean = false

    /**
     * Must be assigned before userViewModel is first read, because the viewModels delegate calls
     * this factory on first access and a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var appExecutors: AppExecutors

    /**
     * Created lazily and scoped to this fragment, so the triggers set in onResume,
     * setUserVisibleHint and the click listeners, and the LiveData observed in observeViewModel,
     * all belong to one instance.
     */
    val userViewModel by viewModels<UserViewModel> { viewModelFactory }

    companion object {
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, longer than the view, so events can
        // arrive while no view exists; onGoodsPilotEvent checks for that before touching views.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_my, null)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // In this fragment these assignments start the user info, status, integral, deliver-limit
        // and count loads on each resume; the results come back through the observers in
        // observeViewModel, not here.
        if (UserPrefs.get().loginStatus) {
            userViewModel.userInfoTrigger.value = true
            userViewModel.userStatusTrigger.value = true
            userViewModel.integralTrigger.value = true
            userViewModel.deliverLimitTrigger.value = true
            userViewModel.countTrigger.value = true
        } else {
            // This uses the same visibility pair as onGoodsPilotEvent. INVISIBLE keeps
            // ll_UnKnow's space in the layout, while GONE removes it.
            if (PreferenceHelper.getInstance(context).getBoolean("showGoodsPilot", false)) {
                cl_Publish.visibility = View.VISIBLE
                ll_UnKnow.visibility = View.GONE
            } else {
                cl_Publish.visibility = View.GONE
                ll_UnKnow.visibility = View.INVISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before observers are attached, and both rely on synthetic view
        // references, so they run here once the inflated view exists.
        bindClickListeners()
        observeViewModel()
    }

    /**
     *  设置各入口的点击事件
     * */
    private fun bindClickListeners() {

        // The destination comes from the message-count response: data 2 checks for a migrated
        // purse, 1 shows a busy toast, and any other value opens UserAccountActivity. A non-200
        // code does nothing. Each tap registers a fresh observer with this fragment as owner.
        user_status.scoreView.setOnClickListener {
            userViewModel.userRepository.getMessageCount(UserPrefs.get().token)
                .observe(this) {
                    when {
                        it.code == 200 -> {
                            when (it.data) {
                                2 -> {
                                    // For data 2, a non-null transfer model shows the migration
                                    // dialog, and a null one falls back to UserAccountActivity; a
                                    // non-200 purse response leaves the tap without effect.
                                    userViewModel.userRepository.getPurseTransfer(UserPrefs.get().token)
                                        .observe(this) { walletAmountData ->
                                            if (walletAmountData.code == 200) {
                                                if (null != walletAmountData.data) {
                                                    val msg = "尊敬的示例应用用户：\n示例应用品牌升级，账户余额已迁移到示例平台钱包，您可前往示例平台小程序，使用示例应用账号登录后进行提现。"
                                                    val builder = AhsAlertDialog.Builder(context)
                                                    // Only the positive button differs between the two
                                                    // branches: with isWXAppInstalled true it passes the
                                                    // transfer model to requestTransferTicket, otherwise
                                                    // it opens the dialer; the negative button just
                                                    // dismisses.
                                                    if (AhsApplication.instance.requireWxApi().isWXAppInstalled) {
                                                        builder.setNegativeButton("我知道了") { dialog, _ ->
                                                            dialog?.dismiss()
                                                        }
                                                        builder.setPositiveButton("立即前往") { _, _ ->
                                                            requestTransferTicket(walletAmountData.data)
                                                        }
                                                    } else {
                                                        builder.setNegativeButton("我知道了") { dialog, _ ->
                                                            dialog?.dismiss()
                                                        }
                                                        // 未安装微信时改为拨打客服电话
                                                        builder.setPositiveButton("咨询客服") { _, _ ->
                                                            val intent = Intent("android.intent.action.DIAL")
                                                            intent.data = Uri.parse("tel:4000000000")
                                                            context!!.startActivity(intent)
                                                        }
                                                    }
                                                    builder.setMessage(msg)
                                                    builder.create().show()
                                                } else {
                                                    val intent = Intent(context, UserAccountActivity::class.java)
                                                    startActivity(intent)
                                                }
                                            }
                                        }
                                }
                                1 -> {
                                    SimpleToast.show("服务忙，请稍后重试")
                                }
                                else -> {
                                    val intent = Intent(context, UserAccountActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
        }

        ll_Order.setOnClickListener {
            // Orders, activity list, settings and bill need both the login flag and a stored phone
            // number, and either one missing sends the user to WXEntryActivity. The notice and
            // publish entries instead send logged-in users without a phone to LoginActivity.
            val intent = if (UserPrefs.get().loginStatus && !TextUtils.isEmpty(UserPrefs.get().tel)) {
                Intent(context, UserOrderActivity::class.java)
            } else {
                Intent(context, WXEntryActivity::class.java)
            }
            startActivity(intent)
        }

        ll_Activity.setOnClickListener {
            val intent = if (UserPrefs.get().loginStatus && !TextUtils.isEmpty(UserPrefs.get().tel)) {
                Intent(context, DonateListActivity::class.java)
            } else {
                Intent(context, WXEntryActivity::class.java)
            }
            startActivity(intent)
        }

        user_status.noticeView.setOnClickListener {
            // Three outcomes: logged out goes to WXEntryActivity, logged in with an empty phone
            // goes to LoginActivity in fill-phone mode, and otherwise the message center opens.
            val intent: Intent = if (UserPrefs.get().loginStatus) {
                if (UserPrefs.get().tel.isNullOrEmpty()) {
                    Intent(context, LoginActivity::class.java).apply {
                        putExtra(LoginActivity.Companion.loginTypeKey, LoginActivity.Companion.fillPhoneNumberKey)
                    }
                } else {
                    Intent(context, MessageCenterActivity::class.java)
                }
            } else {
                Intent(context, WXEntryActivity::class.java)
            }
            startActivity(intent)
        }

        // Uses the same three-way routing as the notice entry, ending at MyPublishActivity when a
        // phone number is stored.
        cl_Publish.setOnClickListener {
            val intent: Intent = if (UserPrefs.get().loginStatus) {
                if (UserPrefs.get().tel.isNullOrEmpty()) {
                    Intent(context, LoginActivity::class.java).apply {
                        putExtra(LoginActivity.Companion.loginTypeKey, LoginActivity.Companion.fillPhoneNumberKey)
                    }
                } else {
                    Intent(context, MyPublishActivity::class.java)
                }
            } else {
                Intent(context, WXEntryActivity::class.java)
            }
            startActivity(intent)
        }
        ll_Setting.setOnClickListener {
            val intent = if (UserPrefs.get().loginStatus && !TextUtils.isEmpty(UserPrefs.get().tel)) {
                Intent(context, SettingActivity::class.java)
            } else {
                Intent(context, WXEntryActivity::class.java)
            }
            startActivity(intent)
        }
        ll_Help.setOnClickListener {
            val intent = Intent(context, CommonWebActivity::class.java)
            val bundle = Bundle()
            // "help" is appended directly to webBaseUrl, so any path separator has to come from
            // webBaseUrl itself.
            bundle.putString("url", ApiConfig.webBaseUrl + "help")
            bundle.putString("title", "帮助中心")
            intent.putExtras(bundle)
            startActivity(intent)
        }

        user_status.loginView.setOnClickListener {
            startActivity(Intent(context, WXEntryActivity::class.java))
        }

        ll_Bill.setOnClickListener {
            if (UserPrefs.get().loginStatus && !TextUtils.isEmpty(UserPrefs.get().tel)) {
                // The bill screen opens as a React view through Router, with the stored token and
                // the device UUID, not as a native activity.
                Router.openReactView(
                    context!!, Router.getBillIndexPath(), UserPrefs.get().token, AhsApplication.instance.getDeviceUuid()
                )
            } else {
                startActivity(Intent(context, WXEntryActivity::class.java))
            }
        }

        iv_3CImage.setOnClickListener {
            if (UserPrefs.get().loginStatus && !TextUtils.isEmpty(UserPrefs.get().tel)) {
                // Both 3C images only set threeCTrigger; the page itself opens later in
                // open3CWebPage, once threeCParams reports code 200.
                userViewModel.threeCTrigger.value = true
            } else {
                startActivity(Intent(context, WXEntryActivity::class.java))
            }
        }

        iv_OneImage.setOnClickListener {
            if (UserPrefs.get().loginStatus && !TextUtils.isEmpty(UserPrefs.get().tel)) {
                userViewModel.threeCTrigger.value = true
            } else {
                startActivity(Intent(context, WXEntryActivity::class.java))
            }
        }
    }

    /**
     * Fetches a transfer ticket and opens the React page with that ticket when it is non-empty, or
     * with the transfer model from the score dialog when it is empty; a non-200 code or null data
     * ends the dialog action silently.
     */
    fun requestTransferTicket(transferModel: UserAccountPurseTransferModel) {
        userViewModel.userRepository.getTransferTicket(UserPrefs.get().token)
            .observe(this) { ticketModelData ->
                if (ticketModelData.code == 200 && null != ticketModelData.data) {
                    if (ticketModelData.data.ticket.isNotEmpty()) {
                        ReactRouter.openWithTicket(ticketModelData.data.ticket)
                    } else {
                        ReactRouter.openWithTransfer(transferModel)
                    }
                }
            }
    }

    /**
     *  设置用户信息
     * **/
    fun updateUserInfo(info: UserInfo?) {
        // The header switches to the logged-in state even when info is null; in that case nothing
        // else changes and UserPrefs keeps its previous values.
        user_status.setLoginState(true)
        if (null != info) {
            user_status.setAvatar(info.userHead)
            user_status.setName(info.nickName)
            UserPrefs.get().userName = info.userName
            UserPrefs.get().userHead = info.userHead
            UserPrefs.get().userType = info.userType
            // A missing phone stores an empty tel, which the tel checks in the click listeners
            // treat as not yet bound, and the header shows a bind action that opens LoginActivity
            // in fill-phone mode.
            if (info.tel.isNullOrEmpty()) {
                UserPrefs.get().tel = ""
                user_status.showBindPhone()
                user_status.bindPhoneView.setOnClickListener {
                    val intent = Intent(context, LoginActivity::class.java).apply {
                        putExtra(LoginActivity.Companion.loginTypeKey, LoginActivity.Companion.fillPhoneNumberKey)
                    }
                    startActivity(intent)
                }
            } else {
                UserPrefs.get().tel = info.tel
                user_status.setPhone(info.tel)
            }

            // A null or empty openid is stored as an empty string, so this branch never writes
            // null into the preference.
            UserPrefs.get().openid = if (info.openid.isNullOrEmpty()) {
                ""
            } else {
                info.openid
            }
            // Only the first login info entry is used; its userCode is stored first and then read
            // back from UserPrefs as the tracker super property, so the two always match.
            if (null != info.loginInfoList && info.loginInfoList.isNotEmpty()) {
                UserPrefs.get().userCode = info.loginInfoList[0].userCode
                //设置神策 ID
                SensorsTracker.INSTANCE.login(info.loginInfoList[0].userCode)
                SensorsTracker.INSTANCE.registerSuperProperty("user_key", UserPrefs.get().userCode)
            }
        }
    }

    /**
     * Handles the count response: with code 200 and non-null data the value goes to the header,
     * and only value 2 starts a purse lookup whose ahsBalance is then shown. Other codes change
     * nothing.
     */
    private fun updateTransferStatus(data: Resource<Int>) {
        when (data.code) {
            200 -> {
                data.data?.let { code ->
                    user_status.setTransferStatus(code)
                    if (code == 2) {
                        //开启余额显示
                        userViewModel.userRepository.getPurseTransfer(UserPrefs.get().token)
                            .observe(this) {
                                when (it.code) {
                                    200 -> {
                                        it.data?.let { balance ->
                                            user_status.setBalance(
                                                balance.ahsBalance,
                                                context!!
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /***
     *
     *  设置代理申请信息
     */
    fun showAmbassadorState(data: Resource<AmbassadorInfo>) {
        when (data.code) {
            200 -> {
                val info = data.data!!
                // ambassador is updated before any view work, so showNewHonorGuide, called further
                // down, sees the value from this response.
                ambassador = info.isAmbassador
                if (info.isAmbassador) {
                    // The tab badge appears while the stored flag is not "1" and newHonorShown is
                    // false; otherwise the flag is written as "1".
                    val newHonorFlag = PreferenceHelper.getInstance(context).getString("newHonor", "0")
                    user_status.ambassadorView.visibility = View.VISIBLE

                    if ("1" != newHonorFlag && !newHonorShown) {
                        // 如果人员没有升级 或者 没有点击荣誉
                        (context as BearMainActivity).presenter.tabLayout?.newHonor?.visibility = View.VISIBLE
                    } else {
                        // 设置点击状态
                        with(PreferenceHelper.getInstance(context)) {
                            edit()
                            run {
                                putString("newHonor", "1")
                                commit()
                            }
                        }
                    }

                    // Called on every ambassador response; the guide itself returns early unless
                    // the user is logged in, the guide has not been dismissed and ambassador is
                    // true.
                    showNewHonorGuide()

                } else {
                    user_status.ambassadorView.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun showCurrentBill(billResult: Resource<MineCurrentBillMsg>) {
        when (billResult.code) {
            200 -> {
            }
        }
    }

    /**
     * Code 306 clears the login flag and shows the server message, so the next onResume takes the
     * logged-out branch; other non-200 codes are ignored.
     */
    fun onUserInfoResult(userInfo: Resource<UserInfo>) {
        when (userInfo.code) {
            200 -> {
                updateUserInfo(userInfo.data)
            }
            306 -> {
                UserPrefs.get().loginStatus = false
                SimpleToast.show(userInfo.message)
            }
        }
    }

    /**
     * minAmount goes through toString before formatting, so the withdraw text is set even when
     * data is null. The score is validPoints plus pendingPoints, e.g. 120 valid and 30 pending
     * show 150, and it is skipped when data or validPoints is null.
     */
    fun showIntegral(integralResult: Resource<UserAccountEntiry>) {
        when (integralResult.code) {
            200 -> {
                val entiry = integralResult.data
                user_status.setWithdrawMoney(FormatUtil.formatPriceFixed((entiry?.minAmount).toString()))
                (entiry?.validPoints?.plus(entiry.pendingPoints))?.let {
                    user_status.setScore(it.toLong(), context!!)
                }
            }
        }
    }

    /**
     * Maps the status string to a stored putStatus and to the notification bar: "1" hides the bar,
     * "2" and "3" store the same string and show deliveryLimitTip, "4" stores "1007", and any
     * other value changes nothing.
     */
    fun showUserStatus(userStatus: Resource<UserStatusEntiry>) {
        when (userStatus.code) {
            200 -> {
                val entiry = userStatus.data
                entiry?.userStatus?.let {
                    // Each of these listeners only reports the click to the auto-track helper, so
                    // tapping the notification bar does not navigate anywhere.
                    val listener = DefaultClickListener
                    val listener2 = DefaultClickListener2
                    val listener3 = DefaultClickListener3
                    when (it) {
                        "1" -> {
                            user_status.setNotificationVisible(false)
                            UserPrefs.get().putStatus = "1"
                        }
                        "2" -> {
                            UserPrefs.get().putStatus = "2"
                            user_status.setNotificationVisible(true)
                            user_status.notificationView.setContent(entiry.deliveryLimitTip)
                            user_status.notificationView.setOnClickListener(listener3)
                        }
                        "3" -> {
                            UserPrefs.get().putStatus = "3"
                            user_status.setNotificationVisible(true)
                            user_status.notificationView.setContent(entiry.deliveryLimitTip)
                            user_status.notificationView.setOnClickListener(listener)
                        }
                        "4" -> {
                            UserPrefs.get().putStatus = "1007"
                            user_status.setNotificationVisible(true)
                            user_status.notificationView.setContent(entiry.deliveryLimitTip)
                            user_status.notificationView.setOnClickListener(listener2)
                        }
                        else -> {
                            //ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * The four values are appended as they are, with no encoding, in the order authorization,
     * sign, timestamp and user_id, and the page opens with an empty title.
     */
    fun open3CWebPage(resource: Resource<ThreeCParamsInfo>) {
        when (resource.code) {
            200 -> {
                val info = resource.data
                val intent = Intent(context, CommonWebActivity::class.java)
                val bundle = Bundle()
                val url = "https://app.example/boot/entry?" +
                        "authorization=" + info?.authorization +
                        "&sign=" + info?.sign +
                        "&timestamp=" + info?.timestamp +
                        "&user_id=" + info?.user_id
                bundle.putString("url", url)
                bundle.putString("title", "")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoodsPilotEvent(event: SelectionState) {
        // The fragment stays registered after onDestroyView, so without this check the synthetic
        // references would be read with no view present.
        if (view == null) return
        if (event.selected) {
            cl_Publish.visibility = View.VISIBLE
            ll_UnKnow.visibility = View.GONE
        } else {
            cl_Publish.visibility = View.GONE
            ll_UnKnow.visibility = View.INVISIBLE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserMessagesCountEventReceive(event: Position) {
        // The event's index is shown as the unread message count.
        user_status.setMessageNum(event.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserBillEnableEventReceive(event: AreaIds) {
        // Bill is enabled when any area id, compared as a string, equals the stored cityCode, and
        // the return keeps billEnabled true. For example, ids 310100 and 320100 with cityCode
        // "320100" enable it, while an empty list or no match sets it false.
        if (event.areaIds.isNotEmpty()) {
            event.areaIds.forEach { id ->
                if (id.toString() == UserPrefs.get().cityCode) {
                    billEnabled = true
                    // The bill load starts at once only when logged in; otherwise
                    // setUserVisibleHint starts it the next time the tab becomes visible after
                    // login.
                    if (UserPrefs.get().loginStatus) {
                        userViewModel.billTrigger.value = true
                    }
                    return
                }
            }
        }
        billEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(data: PlaceholderData) {
        // Only the header is reset here; the stored login flag is left as it is.
        user_status.showLoggedOutState()
    }

    /**
     * A 200 response shows the remaining weight, the stored location, the tip and the week end
     * date; other codes leave the section unchanged.
     */
    fun showDeliverLimit(data: Resource<DeliverLimitInfo>) {
        when (data.code) {
            200 -> {
                val info = data.data!!
                user_status.showDeliverInfo(
                    info.remainingWeight!!,
                    UserPrefs.get().location,
                    info.tip,
                    info.weekEndDate
                )
            }
        }
    }

    /**
     * When the tab becomes visible, the bill and ambassador loads fire only if billEnabled and
     * logged in. The banner query is set every time, logged in or not, from the stored area, city
     * and country codes plus "1".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (billEnabled && UserPrefs.get().loginStatus) {
                userViewModel.billTrigger.value = true
                userViewModel.ambassadorTrigger.value = true
            }
            userViewModel.bannerQuery.value = HomeBannerDto(
                UserPrefs.get().areaCode,
                UserPrefs.get().cityCode,
                UserPrefs.get().countryCode,
                "1"
            )
        }
    }

    private object DefaultClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    private object DefaultClickListener2 : View.OnClickListener {
        override fun onClick(v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private object DefaultClickListener3 : View.OnClickListener {
        override fun onClick(v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are dropped with the view and added again on the
     * next onViewCreated without stacking; each one passes its Resource to the matching handler
     * above.
     */
    fun observeViewModel() {
        userViewModel.userInfo
            .observe(
                viewLifecycleOwner,
                { userInfo: Resource<UserInfo> -> onUserInfoResult(userInfo) }
            )
        userViewModel.userStatus.observe(viewLifecycleOwner,
            { userStatus -> showUserStatus(userStatus) })
        userViewModel.integral.observe(viewLifecycleOwner,
            { integralResult -> showIntegral(integralResult) })
        userViewModel.currentBill.observe(viewLifecycleOwner,
            { billResult -> showCurrentBill(billResult) })
        userViewModel.ambassador.observe(viewLifecycleOwner,
            { data: Resource<AmbassadorInfo> -> showAmbassadorState(data) })
        userViewModel.banners.observe(viewLifecycleOwner,
            { data: Resource<List<HomeBannerEntiry>> -> showHomeBanner(data)})
        userViewModel.threeCParams.observe(
            viewLifecycleOwner,
            { resource: Resource<ThreeCParamsInfo> -> open3CWebPage(resource) }
        )
        userViewModel.deliverLimit.observe(viewLifecycleOwner,
            { data: Resource<DeliverLimitInfo> -> showDeliverLimit(data) })
        userViewModel.count.observe(viewLifecycleOwner,
            { data: Resource<Int> -> updateTransferStatus(data) })
    }

    private fun showHomeBanner(data:Resource<List<HomeBannerEntiry>>){
        if (data.code == 200) {
            // Keeps only banners whose appLocation is "1" and shows the first of them in
            // iv_HomeRecycle with the two-image row; with none matching, the single image shows
            // instead. A null or empty list, or a non-200 code, leaves visibility as it was.
            val banners = data.data
            if (!banners.isNullOrEmpty()) {
                val newBanners = ArrayList<HomeBannerEntiry>()
                for (i in banners.indices) {
                    if ("1" == banners[i].appLocation) {
                        newBanners.add(banners[i])
                    }
                }
                if(newBanners.size >0){
                    Glide.with(context!!).load(newBanners[0].bannerUrl).into(iv_HomeRecycle)
                    iv_OneImage.visibility = View.GONE
                    ll_TwoImage.visibility = View.VISIBLE
                    // The recycle page URL carries only the stored areaCode. Logged-out taps go to
                    // WXEntryActivity, and the click is tracked in both cases.
                    iv_HomeRecycle.setOnClickListener { view ->
                        if(!UserPrefs.get().loginStatus){
                            startActivity(Intent(context, WXEntryActivity::class.java))
                        }else{
                            val intent = Intent(context, CommonWebActivity::class.java)
                            val bundle = Bundle()
                            val url = ApiConfig.webBaseUrl +
                                    "recycle/appliances?areaCode="+UserPrefs.get().areaCode
                            bundle.putString("url", url)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }else{
                    iv_OneImage.visibility = View.VISIBLE
                    ll_TwoImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows a one-time overlay at the ambassador view; after its arrow is tapped, "newHonorGuid"
     * is saved as "1" and every later call returns at the check below.
     */
    fun showNewHonorGuide() {
        val newHonorGuid = PreferenceHelper.getInstance(context).getString("newHonorGuid", "0")
        if (!UserPrefs.get().loginStatus) {
            return
        }
        if ("1" == newHonorGuid) {
            return
        }
        if (!ambassador) {
            return
        }
        // 保证view被渲染后再检测 view 位置
        user_status.postDelayed({
            // getLocationInWindow fills x then y in window coordinates, and these become the
            // bubble's left and top margins. For example, a view at (40, 600) gives leftMargin 40
            // and topMargin 600.
            val location = IntArray(2).apply {
                user_status.ambassadorView.getLocationInWindow(this)
            }
            // view是在屏幕中位置
            // 分别是x y的坐标
            val x = location[0]
            val y = location[1]

            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_new_honor, null)
            val ivBubble = view.findViewById<ImageView>(R.id.iv_HBDSCover)!!

            val layoutParams = (ivBubble.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = y
                leftMargin = x
            }

            ivBubble.layoutParams = layoutParams

            // The arrow tap saves the flag and removes the overlay from guideLayout in one step,
            // so the overlay stays on screen until that tap.
            view.findViewById<ImageView>(R.id.ivArrow)!!.setOnClickListener { v ->
                val prefs = PreferenceHelper.getInstance(context)
                prefs.edit()
                prefs.putString("newHonorGuid", "1")
                prefs.commit()
                (context as BearMainActivity).guideLayout.removeView(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            (context as BearMainActivity).guideLayout.addView(view)
        }, 150)
    }
}
