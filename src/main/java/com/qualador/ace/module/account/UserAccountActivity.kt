/*
 * Shows the user's account balance and a paged list of account entries, and sends the withdraw
 * button to a migration dialog, the withdraw screen or an explanatory dialog. onCreate binds one
 * observer per ViewModel result stream, and onResume, pull-to-refresh and load-more set the
 * ViewModel triggers. Observers write into the header view, the flags withdrawAllowed and
 * transStatus, and the shared detailList. The list is built in two steps: showNotAccountDetail
 * clears detailList, seeds it with pending entries and then requests the current page, whose rows
 * showDetailList appends. transStatus decides whether the header shows account figures or
 * purse-transfer figures.
 */
package com.qualador.ace.module.account

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.ahslib.dialog.AlertDialog
import com.qualador.ace.widget.LoverTextView
import com.qualador.ace.AhsApplication
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.ApiConfig
import com.qualador.ace.entiry.TicketModel
import com.qualador.ace.entiry.UserAccountEntiry
import com.qualador.ace.entiry.UserAccountPurseTransferModel
import com.qualador.ace.entiry.WithdrawBankCard
import com.qualador.ace.entiry.dto.UserAccountDetailEntiry
import com.qualador.ace.UserPrefs
import com.qualador.ace.react.module.ReactRouter
import com.qualador.ace.util.FormatUtil
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class UserAccountActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate. It holds the balance labels and the withdraw button that the observers
     * and click handlers look up.
     */
    lateinit var headView: View
    lateinit var adapter: UserAccountAdapter
    private val userAccountModel: AccountViewModel by viewModels { viewModelFactory }

    /**
     * Changed only by a 200 result from cardBindResult, where a null payload counts as false.
     * showWithdrawDialog reads it only after the minimum-amount check passes.
     */
    private var withdrawAllowed: Boolean = false
    /**
     * Last account stored by showAccountInfo. While it is null, showWithdrawDialog returns without
     * showing anything.
     */
    private var userAccount: UserAccountEntiry? = null
    /**
     * Last value from statusResult. Values 0 and 1 keep the normal withdraw button, and any other
     * value switches the header to purse figures. Only 2 also makes showAccountInfo skip its
     * balance labels.
     */
    private var transStatus: Int = 0
    /**
     * Backing list handed to the adapter. showNotAccountDetail clears and seeds it, and
     * showDetailList appends every non-empty page to it.
     */
    private val detailList = ArrayList<UserAccountDetailEntiry>()
    /**
     * Page number for the next paged request. onResume and refresh reset it to 1, and each
     * load-more event increases it by one.
     */
    var pageNum = 1

    /**
     * 填充onCreate视图
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_account)
        // Injection runs before the first read of userAccountModel below. The viewModels delegate
        // is lazy, so viewModelFactory is first needed at that read.
        AndroidInjection.inject(this)

        userAccountModel.userAccount.observe(this,
                Observer<Resource<UserAccountEntiry>> { showAccountInfo(it) })
        userAccountModel.accountDetailsByPage.observe(this,
                Observer<Resource<List<UserAccountDetailEntiry>>> { showDetailList(it) })
        userAccountModel.accountDetails.observe(this,
                Observer<Resource<List<UserAccountDetailEntiry>>> { showNotAccountDetail(it) })
        userAccountModel.cardBindResult.observe(this,
                Observer<Resource<Boolean>> { updateWithdrawFlag(it) })
        userAccountModel.statusResult.observe(this,
            Observer<Resource<Int>> { updateTransStatus(it) })

        applyStatusBarStyle(true)
        findViewById<ImageView>(R.id.iv_Back).setOnClickListener {
            finish()
        }

        // Inflated without a parent so it can be attached to the adapter as a header view.
        headView = LayoutInflater.from(this).inflate(R.layout.user_account_header, null)
        headView.findViewById<ImageView>(R.id.btnHelpCenter).setOnClickListener {
            val intent = Intent(this, CommonWebActivity::class.java)
            val url = ApiConfig.webBaseUrl + "help"
            val b = Bundle()
            b.putString("url", "$url?title=帮助中心")
            b.putString("title", "帮助中心")
            intent.putExtras(b)
            startActivity(intent)
        }
        headView.findViewById<TextView>(R.id.tv_Withdraw).setOnClickListener {
            // Every tap first asks for a count code, and only a 200 response leads anywhere. Each
            // tap also registers a new observer on the returned LiveData for this activity's
            // lifecycle.
            userAccountModel.getRepository().getMessageCount(UserPrefs.instance.token).observe(this, Observer<Resource<Int?>> { res ->
                if (res.code == 200) {
                    when (res.data) {
                        // For code 2, a non-null purse-transfer record brings up the migration
                        // dialog. A null record falls back to the normal withdraw checks in
                        // showWithdrawDialog.
                        2 -> //品牌升级，余额已迁移
                            userAccountModel.getRepository().getPurseTransfer(UserPrefs.instance.token).observe(this, Observer<Resource<UserAccountPurseTransferModel?>> { res2 ->
                                if (res2.code == 200) {
                                    if (res2.data != null) {
                                        // Both dialogs share one message. With the WX app
                                        // installed, the positive button continues to
                                        // checkTicketAndTransfer. Without it, the positive button
                                        // opens the dialer with a fixed number.
                                        val dialog = if (AhsApplication.getInstance().requireWxApi().isWXAppInstalled) {
                                            AlertDialog.Builder(this).setNegativeButton("我知道了", { x: DialogInterface?, _: Int -> x?.dismiss() }).setPositiveButton("立即前往") { _, _ ->
                                                this.checkTicketAndTransfer(res2.data!!)
                                            }.setMessage("""
                                                尊敬的青禾用户：
                                                青禾品牌升级，账户余额已迁移到云橙钱包，您可前往云橙小程序，使用青禾账号登录后进行提现。
                                            """.trimIndent())
                                        } else {
                                            AlertDialog.Builder(this).setNegativeButton("我知道了", { dialogInterface, _ ->
                                                dialogInterface?.dismiss() }).setPositiveButton("咨询客服") { _, _ ->
                                                val intent = Intent(Intent.ACTION_DIAL)
                                                intent.data = Uri.parse("tel:4000000000")
                                                startActivity(intent)
                                            }.setMessage("""
                                                尊敬的青禾用户：
                                                青禾品牌升级，账户余额已迁移到云橙钱包，您可前往云橙小程序，使用青禾账号登录后进行提现。
                                            """.trimIndent())
                                        }
                                        dialog.create().show()
                                    } else {
                                        showWithdrawDialog()
                                    }
                                }
                            })
                        // Code 1 only shows a busy toast. Every other code goes straight to
                        // showWithdrawDialog.
                        1 -> SimpleToast.instance.showDefaultToast("服务忙，请稍后重试")
                        else -> {
                            showWithdrawDialog()
                        }
                    }
                }
            })
        }

        //设置列表
        adapter = UserAccountAdapter(R.layout.item_user_detail)
        // The header is added before the adapter is attached, so it always stays above the entry
        // rows.
        adapter.addHeaderView(headView)
        val list = findViewById<RecyclerView>(R.id.rv_Account)
        list.adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.srl_swipe).setOnRefreshListener {
            // Resets any pending load-more state and the page number before the triggers, so a
            // refresh starts again from page 1.
            adapter.loadMoreModule?.loadMoreComplete()
            pageNum = 1
            userAccountModel.getDetailsTrigger().setValue(true)
            userAccountModel.getAccountTrigger().setValue(true)
        }
        setupLoadMore()
        // Only entries whose transMode is "0204" or "0205" open the success screen, keyed by their
        // withdrawOrderNo. Taps on other rows do nothing.
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item = baseQuickAdapter.data[i] as UserAccountDetailEntiry
            if (item.transMode == "0204" || item.transMode == "0205") {
                val intent = Intent(this, WithdrawSuccessActivity::class.java)
                intent.putExtra("withdrawOrderNo",item.withdrawOrderNo)
                startActivity(intent)
            }
        }
    }

    /**
     * Fetches a transfer ticket. A non-empty ticket opens the React route with that ticket, and an
     * empty one opens the route with the transfer model instead. A non-200 response or null data
     * does nothing.
     */
    fun checkTicketAndTransfer(model: UserAccountPurseTransferModel) {
        userAccountModel.getRepository().getTransferTicket(UserPrefs.instance.token).observe(this, Observer<Resource<TicketModel?>> { res3 ->
            if (res3.code == 200 && res3.data != null) {
                val ticketData = res3.data!!
                if (ticketData.ticket.isNotEmpty()) {
                    ReactRouter.openWithTicket(ticketData.ticket)
                } else {
                    ReactRouter.openWithTransfer(model)
                }
            }
        })
    }

    /**
     * 恢复
     */
    override fun onResume() {
        super.onResume()
        // Returning to the screen reloads the account, the pending entries, the card-binding flag
        // and the status. The page number is reset first so that the paged request issued by
        // showNotAccountDetail asks for page 1.
        pageNum = 1
        userAccountModel.getAccountTrigger().setValue(true)
        userAccountModel.getDetailsTrigger().setValue(true)
        userAccountModel.getCardBindTrigger().setValue(true)
        userAccountModel.getStatusTrigger().setValue(true)
    }

    private fun setupLoadMore() {
        // Each load-more event increases pageNum and requests that page. showDetailList then ends
        // or completes the load based on the size of the result.
        adapter.loadMoreModule?.setOnLoadMoreListener { ->
            pageNum++
            userAccountModel.getPageTrigger().setValue(pageNum)
        }
        adapter.loadMoreModule?.isAutoLoadMore = true
        adapter.loadMoreModule?.isEnableLoadMore = true
        adapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
    }

    /**
     * 显示账户信息
     */
    private fun showAccountInfo(resource: Resource<UserAccountEntiry>) {
        // Only a 200 result with data updates anything. The minimum-amount label is always
        // written, and userAccount is stored before the status check.
        if (resource.code == 200 && resource.data != null) {
            val entiry = resource.data!!
            headView.findViewById<TextView>(R.id.tv_MoneyCanWithdraw).text = "满" + FormatUtil.formatPriceFixed(entiry.minAmount.toString()) + "元可提现"
            userAccount = entiry
            // With status 2, the balance labels keep the purse figures written by
            // updateTransStatus.
            if (transStatus == 2) {
                return
            }
            // Amounts arrive in hundredths. For example, pendingPoints 1500 and validPoints 2500
            // give 15.0 + 25.0 = "40.0" before formatting. The pending row is hidden when
            // pendingPoints is 0 or less.
            val balance = (entiry.pendingPoints.toDouble() / 100 + entiry.validPoints.toDouble() / 100).toString()
            headView.findViewById<LoverTextView>(R.id.tv_Money).text = FormatUtil.formatPriceFixed(balance)
            headView.findViewById<LoverTextView>(R.id.tv_NoMoney).text = FormatUtil.formatPriceFixed((entiry.pendingPoints.toDouble() / 100).toString())
            headView.findViewById<LinearLayout>(R.id.ll_NoMoney).visibility = if (entiry.pendingPoints > 0) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun showDetailList(listResource: Resource<List<UserAccountDetailEntiry>>) {
        Log.d("resource123789", listResource.toString())
        // Results other than 200 leave the refresh spinner and the list untouched.
        if (listResource.code == 200) {
            findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
            val newDetails = listResource.data
            if (newDetails?.isNotEmpty() == true) {
                // On page 1 the load-more state is left alone. On later pages, fewer than 20 rows
                // ends loading. For example, page 3 returning 12 rows calls loadMoreEnd, while 20
                // rows calls loadMoreComplete.
                if (pageNum != 1) {
                    if (newDetails.size < 20) {
                        adapter.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule?.loadMoreComplete()
                    }
                }
                // Rows are appended, so page 1 follows the pending entries seeded by
                // showNotAccountDetail, and later pages follow earlier ones.
                detailList.addAll(newDetails)
                val data = detailList
                adapter.setNewInstance(data)
                adapter.notifyDataSetChanged()
            } else {
                // A null or empty page ends load-more, even on page 1.
                adapter.loadMoreModule?.loadMoreEnd(false)
            }
        }
    }

    /**
     * Seeds detailList with pending entries before any paged rows are added. The pending entries
     * are not shown until showDetailList hands the list to the adapter.
     */
    private fun showNotAccountDetail(listResource: Resource<List<UserAccountDetailEntiry>>) {
        Log.d("resource123456", listResource.toString())
        if (listResource.code == 200) {
            val newDetails = listResource.data
            detailList.clear()
            if (newDetails?.isNotEmpty() == true) {
                for (d in newDetails) {
                    // Every pending entry is marked with transType "1" and isHaveNo so the adapter
                    // can tell it apart from the paged rows.
                    d.transType = "1"
                    d.isHaveNo = true
                }
                detailList.addAll(newDetails)
            } else {
                // With no pending entries, the pending-amount row in the header is hidden as well.
                headView.findViewById<LinearLayout>(R.id.ll_NoMoney).visibility = View.INVISIBLE
            }
            // The paged request is made only after seeding, which keeps the pending entries ahead
            // of the paged rows in detailList.
            userAccountModel.getPageTrigger().setValue(pageNum)
        }
    }

    private fun updateWithdrawFlag(isAllow: Resource<Boolean>) {
        if (isAllow.code == 200) {
            withdrawAllowed = isAllow.data == true
        }
    }

    private fun updateTransStatus(isAllow: Resource<Int>) {
        if (isAllow.code == 200) {
            val data = isAllow.data
            if (data != null) {
                transStatus = data
                // Any status other than 0 or 1 changes the button label, shows the reminder and
                // loads purse figures. Those figures overwrite the header balance, with ahsBalance
                // and pendingPoints divided by 100.
                if (transStatus != 0 && transStatus != 1) {
                    headView.findViewById<TextView>(R.id.tv_Withdraw).text = "去云橙提现"
                    findViewById<TextView>(R.id.tv_reminder).visibility = View.VISIBLE
                    userAccountModel.getRepository().getPurseTransfer(UserPrefs.instance.token).observe(this, Observer<Resource<UserAccountPurseTransferModel?>> { res ->
                        if (res.code == 200 && res.data != null) {
                            val userPurses = res.data!!
                            headView.findViewById<LoverTextView>(R.id.tv_Money).text = FormatUtil.formatPriceFixed((userPurses.ahsBalance.toDouble() / 100).toString())
                            headView.findViewById<LoverTextView>(R.id.tv_NoMoney).text = FormatUtil.formatPriceFixed((userPurses.pendingPoints.toDouble() / 100).toString())
                            headView.findViewById<LinearLayout>(R.id.ll_NoMoney).visibility = if (userPurses.pendingPoints > 0) View.VISIBLE else View.INVISIBLE
                        }
                    })
                } else {
                    // For status 0 or 1, this restores the normal label and removes the reminder
                    // from the layout.
                    headView.findViewById<TextView>(R.id.tv_Withdraw).text = "提现"
                    findViewById<TextView>(R.id.tv_reminder).visibility = View.GONE
                }
            }
        }
    }

    private fun showWithdrawDialog() {
        // Needs a loaded account. A missing openid always leads to the WeChat binding dialog,
        // whose positive button opens WXEntryActivity with the bindWX extra.
        val accountInfo = this.userAccount ?: return
        val openId = UserPrefs.instance.openid
        val builder: AlertDialog.Builder
        val message: String
        if (openId.isNullOrEmpty()) {
            builder = AlertDialog.Builder(this).setNegativeButton("暂不绑定") { dialogInterface, _ ->
                dialogInterface?.dismiss()
            }.setPositiveButton("去绑定微信") { dialog, _ ->
                var inn = Intent(this, WXEntryActivity::class.java)
                inn.putExtra("bindWX", "bindWX")
                startActivity(inn)
            }
            message = "请绑定微信"
        } else {
            // Shortfall to the minimum, with a null validAmount counted as 0.0. For example,
            // minAmount 50 and validAmount 30 leave 20, so the dialog asks for 20 more.
            var balance = accountInfo.minAmount - (accountInfo.validAmount ?: 0.0)
            when {
                balance > 0 -> {
                    builder = AlertDialog.Builder(this).setNegativeButton("知道了", listener = { dialogInterface, _ -> dialogInterface?.dismiss() })
                    message = "满" + FormatUtil.formatPriceFixed(accountInfo.minAmount.toString()) + "元可提现\n还需再投" + FormatUtil.formatPriceFixed(balance.toString()) + "元"
                }
                // Checked only when there is no shortfall. The bank card is passed along only when
                // the account has one, and the activity then opens without a dialog.
                withdrawAllowed -> {
                    val inn = Intent(this, WithdrawActivity::class.java)
                    val bankInfo: WithdrawBankCard? = userAccount?.withdrawMethod?.withdrawBankCard
                    if (bankInfo != null) {
                        inn.putExtra("bankInfo", bankInfo)
                    }
                    startActivity(inn)
                    return
                }
                else -> {
                    builder = AlertDialog.Builder(this).setNegativeButton("知道了", listener = { dialogInterface, _ -> dialogInterface?.dismiss() })
                    // Reached when the minimum is met but withdrawAllowed is false. The message
                    // shows the account's withdrawNum as the daily limit.
                    message = "今日已提现，每日限" + accountInfo.withdrawNum + "次"
                }
            }
        }
        // Every path that did not return has set both builder and message, so a single dialog is
        // shown here.
        builder.setMessage(message).create().show()
    }

}
