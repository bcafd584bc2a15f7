/*
 * Runs the withdrawal screen. The user enters an amount, picks a payout channel (wallet type "0",
 * or bank card type "1" for "B" users) and submits it through AccountViewModel triggers. Each
 * server reply comes back through the LiveData observers set up in onCreate. Pressing withdraw
 * sets statusTrigger, and handleTransStatus either submits, shows a busy toast, or calls
 * checkTransStatus. checkTransStatus may show a balance-migration dialog instead of submitting.
 * submitWithdraw builds a WithdrawDto from idCardInfo and the amount field, and
 * handleWithdrawResult either opens the success screen or explains the failure code. Bank-card
 * changes return through onActivityResult, which updates bankCard and withdrawType and redraws the
 * channel row.
 */
package com.qualador.ace.module.account

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sellalin.ahslib.dialog.AlertDialog
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar
import com.sellalin.ahslib.util.SharedPrefs
import com.qualador.ace.AhsApplication
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.UserAccountEntiry
import com.qualador.ace.entiry.UserAccountPurseTransferModel
import com.qualador.ace.entiry.UserIdCardInfo
import com.qualador.ace.entiry.WithdrawBankCard
import com.qualador.ace.entiry.WithdrawResultInfo
import com.qualador.ace.entiry.dto.UserIdCardDto
import com.qualador.ace.entiry.dto.WithdrawDto
import com.qualador.ace.react.module.ReactRouter
import com.qualador.ace.util.DataUtils
import com.qualador.ace.util.DecimalInputFilter
import com.qualador.ace.util.LoadingDialogManager
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.BankCardDialog
import com.qualador.ace.widget.CodeInputDialog
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Screen activity whose state (limits, identity, channel, card) lives in its fields and is changed
 * only by the observer callbacks and click listeners.
 */
class WithdrawActivity : BaseActivity() {

    /**
     * Set by AndroidInjection.inject in onCreate; it must be set before userAccountModel is first
     * read, because the viewModels delegate builds the model lazily with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val userAccountModel: AccountViewModel by viewModels { viewModelFactory }

    /**
     * Filled only by updateIdCardInfo when the server returns a card number; submitWithdraw sends
     * its number and name when it is non-null.
     */
    private var idCardInfo: UserIdCardInfo? = null

    /**
     * Lower bound for the amount field. It stays 0.0 until updateAccountInfo receives account
     * data.
     */
    private var minAmount = 0.0

    /**
     * Upper bound for the amount field, chosen in updateAccountInfo. The "all money" button writes
     * its whole-number part into the field.
     */
    private var maxAmount = 0.0

    lateinit var identityInfoDialog: CodeInputDialog

    lateinit var withdrawChannelDialog: BankCardDialog

    /**
     * Card used for the bank channel. It comes from the launching intent or from
     * AddBankCardActivity results, and refreshChannelView dereferences it whenever withdrawType is
     * "1".
     */
    var bankCard: WithdrawBankCard? = null
        private set

    /**
     * Channel code sent in WithdrawDto: "0" shows the wallet row and "1" shows the bank card row
     * in refreshChannelView. After a successful withdrawal it is stored under "withdrawType" in
     * SharedPrefs.
     */
    var withdrawType = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        // Injection has to happen before setupViews, because refreshChannelView inside it touches
        // userAccountModel.
        AndroidInjection.inject(this)
        findViewById<AhsCommonNavigationBar>(R.id.acn_title).title.text = "提现"
        findViewById<AhsCommonNavigationBar>(R.id.acn_title).leftIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        setStatusBarColor(R.color.colorPrimary)
        findViewById<AhsCommonNavigationBar>(R.id.acn_title).titleView.setBackgroundResource(R.color.colorPrimary)
        // The card is read before setupViews, so a stored channel "1" can already render the
        // card's name and tail digits.
        if (intent.hasExtra("bankInfo")) {
            bankCard = intent.getParcelableExtra("bankInfo")
        }
        // setupViews creates identityInfoDialog, which updateIdCardInfo and handleWithdrawResult
        // use. It therefore runs before any observer can deliver a result.
        setupViews()
        userAccountModel.userAccount.observe(this, Observer {
            updateAccountInfo(it)
        })
        userAccountModel.idCardInfo.observe(this, Observer { updateIdCardInfo(it) })
        userAccountModel.idCardResult.observe(this, Observer {
            handleIdCardUpdate(it)
        })
        userAccountModel.withdrawResult.observe(this, Observer {
            handleWithdrawResult(it)
        })
        userAccountModel.statusResult.observe(this, Observer {
            handleTransStatus(it)
        })
        // Setting this trigger starts the account fetch whose result reaches updateAccountInfo.
        userAccountModel.accountTrigger.value = true
    }

    /**
     * Sets the withdrawal limits from the account record and shows the maximum. Non-200 replies
     * and null data leave the previous limits in place.
     */
    private fun updateAccountInfo(result: Resource<UserAccountEntiry>) {
        if (result.code == 200) {
            val accountInfo = result.data
            if (accountInfo != null) {
                // If the user's valid points are below maxPoints, the limit is validAmount;
                // otherwise it is the account's maxAmount. For example, validPoints 300 with
                // maxPoints 500 selects validAmount.
                maxAmount = if (accountInfo.validPoints < accountInfo.maxPoints) {
                    accountInfo.validAmount
                } else {
                    accountInfo.maxAmount
                }
                minAmount = accountInfo.minAmount
                findViewById<TextView>(R.id.tv_CurrentWithdraw).apply {
                    text = "本次最多可提现" + DataUtils.doubleTwoData(maxAmount.toString()) + "元，"
                }
            }
        }
    }

    /**
     * Handles the reply to an identity submission from identityInfoDialog. On success it fires
     * idCardTrigger, so updateIdCardInfo reloads the stored identity and closes the dialog.
     */
    private fun handleIdCardUpdate(result: Resource<UserIdCardInfo>) {
        if (result.code == 200) {
            userAccountModel.idCardTrigger.value = true
        } else if (result.code == 10400001) {
            SimpleToast.showDefaultToast("身份证信息不合法")
        }
    }


    /**
     * Shows the stored identity panel (cl_Revamp) only when the reply carries a card number. That
     * number is what submitWithdraw later sends.
     */
    private fun updateIdCardInfo(result: Resource<UserIdCardInfo>) {
        if (result.code == 200) {
            val idCard = result.data
            if (idCard != null && idCard.idCardNo != null) {
                findViewById<ConstraintLayout>(R.id.cl_Revamp).apply {
                    visibility = View.VISIBLE
                }
                idCardInfo = idCard
                findViewById<TextView>(R.id.tv_Name).apply {
                    text = idCard.name
                }
                findViewById<TextView>(R.id.tv_Number).apply {
                    text = "身份证号：" + idCard.idCardNo
                }
                // Closes the input dialog once a valid identity is on record, for example after
                // handleIdCardUpdate triggers the reload.
                if (identityInfoDialog.isShowing) {
                    identityInfoDialog.dismiss()
                }
            } else {
                findViewById<ConstraintLayout>(R.id.cl_Revamp).apply {
                    visibility = View.GONE
                }
            }
        } else if (result.code == 10400001) {
            SimpleToast.showDefaultToast("身份证信息不合法")
        }
    }


    /**
     * Routes the transfer-status reply: 0 submits immediately, 1 shows a busy toast, and any other
     * value checks for a migrated balance first. Non-200 replies and null data do nothing.
     */
    private fun handleTransStatus(result: Resource<Int>) {
        if (result.code == 200) {
            result.data?.apply {
                when (this) {
                    0 -> {
                        submitWithdraw()
                    }
                    1 -> {
                        SimpleToast.showDefaultToast("服务忙，请稍后重试")
                    }
                    else -> {
                        checkTransStatus()
                    }
                }
            }
        }
    }


    /**
     * The loading dialog shown by submitWithdraw is dismissed first, whatever the reply code.
     */
    private fun handleWithdrawResult(result: Resource<WithdrawResultInfo>) {
        LoadingDialogManager.dismiss()
        when (result.code) {
            200 -> {
                val order = result.data
                // The chosen channel is saved, and setupViews restores it for "B" users on the
                // next visit.
                SharedPrefs.Builder.getDefault(this).apply {
                    init()
                    write("withdrawType", withdrawType)
                    save()
                }
                val intent = Intent(this, WithdrawSuccessActivity::class.java)
                // The success screen gets the order number, or null if the reply had no data, plus
                // a source tag of "withdraw".
                intent.putExtra("withdrawOrderNo", order?.withdrawOrderNo)
                intent.putExtra("withdrawSource", "withdraw")
                startActivity(intent)
                // This screen is finished, so back from the success screen does not return to a
                // filled-in form.
                finish()
            }

            1002 -> {
                AlertDialog.AhsAlertDialogBuilder(this)
                    .setNegativeButton("知道了", DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
                    .setTitle("提现失败")
                    .setMessage("账号停用，请联系客服")
                    .create()
                    .show()
            }
            1015 -> {
                AlertDialog.AhsAlertDialogBuilder(this)
                    .setNegativeButton("知道了", DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
                    .setTitle("提现失败")
                    .setMessage("您填写的姓名与微信绑定的实名信息不匹配，请前往微信【我-支付-右上角支付管理-实名认证】中查看实名信息")
                    .create()
                    .show()
            }
            1016 -> {
                AlertDialog.AhsAlertDialogBuilder(this)
                    .setNegativeButton("知道了", DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
                    .setTitle("提现失败")
                    .setMessage("您的微信账户尚未完成实名制，请前往微信【我-支付-右上角支付管理-实名认证】中完成认证")
                    .create()
                    .show()
            }
            // For this code the toast shows the server message and the identity input dialog is
            // reopened so the user can re-enter their details.
            1018 -> {
                SimpleToast.showDefaultToast(result.message)
                identityInfoDialog.show()
            }
            else -> {
                // Any other code shows the server message only when it is non-empty; otherwise the
                // reply is dropped without feedback.
                val msg = result.message
                if (msg != null && msg.isNotEmpty()) {
                    SimpleToast.showDefaultToast(result.message)
                }
            }
        }
    }

    /**
     * Asks the repository for purse-transfer data and observes it directly on this activity.
     * Non-null data means the balance has moved, so a dialog is shown instead of withdrawing; null
     * data goes straight to submitWithdraw.
     */
    private fun checkTransStatus() {
        userAccountModel.repository.getPurseTransfer(UserPrefs.getInstance().token).observe(this, Observer {
            if (it.code == 200) {
                if (it.data != null) {
                    // The positive button depends on whether the WX API reports its app as
                    // installed. If installed, it requests a transfer ticket; if not, it opens the
                    // phone dialer.
                    val alertDialog = if (AhsApplication.getInstance().requireWxApi().isWXAppInstalled) {
                        AlertDialog.AhsAlertDialogBuilder(this)
                            .setNegativeButton("我知道了", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                }
                            })
                            .setPositiveButton("立即前往", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // The transfer data observed above is passed on, so
                                    // requestTransferTicket can fall back to it when no ticket
                                    // comes back.
                                    requestTransferTicket(it.data!!)
                                }
                            })
                            .setTitle("""
                                            尊敬的禾木用户：
                                            禾木品牌升级，账户余额已迁移到拾光钱包，您可前往拾光小程序，使用禾木账号登录后进行提现。
                                """.trimIndent())
                            .create()
                    } else {
                        AlertDialog.AhsAlertDialogBuilder(this)
                            .setNegativeButton("我知道了", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                }
                            })
                            .setPositiveButton("咨询客服", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:4000000000")
                                    startActivity(intent)
                                }
                            })
                            .setTitle("""
                                            尊敬的禾木用户：
                                            禾木品牌升级，账户余额已迁移到拾光钱包，您可前往拾光小程序，使用禾木账号登录后进行提现。
                                """.trimIndent())
                            .create()
                    }
                    alertDialog.show()
                } else {
                    submitWithdraw()
                }
            }
        })
    }

    /**
     * Builds both dialogs and wires every click listener. It picks the starting channel from the
     * user type and adds the amount-field validation.
     */
    private fun setupViews() {
        identityInfoDialog = CodeInputDialog(this)
        withdrawChannelDialog = BankCardDialog(this)
        withdrawChannelDialog.setListener(object : BankCardDialog.Listener {
            // With no card on file this opens AddBankCardActivity (request 1001) to add one; with
            // a card it switches straight to the bank channel.
            override fun onFirstOptionClick() {
                if (bankCard == null) {
                    val intent = Intent(this@WithdrawActivity, AddBankCardActivity::class.java)
                    startActivityForResult(intent, 1001)
                } else {
                    withdrawType = "1"
                    refreshChannelView()
                }
            }

            override fun onSecondOptionClick() {
                withdrawType = "0"
                refreshChannelView()
            }

            // Passes the current card to AddBankCardActivity (request 1002). onActivityResult then
            // handles result 2001 (removed) or 2002 (updated).
            override fun onUnbindClick() {
                val intent = Intent(this@WithdrawActivity, AddBankCardActivity::class.java)
                intent.putExtra("bankInfo", bankCard)
                startActivityForResult(intent, 1002)
            }

        })

        identityInfoDialog.setListener(object : CodeInputDialog.OnConfirmListener {
            override fun onConfirm(idCard: String, name: String) {
                val idCardDto = UserIdCardDto(idCard, name)
                // Submitting the identity sets idCardSubmitTrigger, and the server reply arrives
                // in handleIdCardUpdate.
                userAccountModel.idCardSubmitTrigger.value = idCardDto
            }
        })

        findViewById<AhsCommonNavigationBar>(R.id.acn_title).leftIcon.setOnClickListener {
            finish()
        }
        // Only user type "B" can choose a channel: it restores the saved type (default "0") and
        // makes the channel row open withdrawChannelDialog. Every other user is fixed to "0".
        if ("B" == UserPrefs.getInstance().userType) {
            withdrawType = SharedPrefs.Builder.getDefault(this).getString("withdrawType", "0")
            refreshChannelView()
            findViewById<ImageView>(R.id.iv_SelectTips).apply {
                visibility = View.VISIBLE
            }
            findViewById<ConstraintLayout>(R.id.cl_Channel).apply {
                setOnClickListener {
                    withdrawChannelDialog.setStatus(withdrawType)
                    withdrawChannelDialog.bindCard(bankCard)
                    withdrawChannelDialog.show()
                }
            }
            // The tips image appears until it is tapped once. The tap stores "withdrawTips" = "1",
            // so later visits skip it.
            val tipsTag = SharedPrefs.Builder.getDefault(this).getString("withdrawTips", "0")
            if (tipsTag == "0") {
                findViewById<ImageView>(R.id.iv_Tips).apply {
                    visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.iv_Tips).apply {
                    setOnClickListener {
                        findViewById<ImageView>(R.id.iv_Tips).apply {
                            visibility = View.GONE
                        }
                        SharedPrefs.Builder.getDefault(this@WithdrawActivity).apply {
                            init()
                            write("withdrawTips", "1")
                            save()
                        }
                    }
                }
            }
        } else {
            findViewById<ImageView>(R.id.iv_SelectTips).apply {
                visibility = View.GONE
            }
            withdrawType = "0"
            refreshChannelView()
        }

        findViewById<TextView>(R.id.tv_Withdraw).apply {
            setOnClickListener {
                // Withdrawal starts with a status check rather than a direct submit;
                // handleTransStatus decides what happens next.
                userAccountModel.statusTrigger.value = true
            }
        }
        findViewById<TextView>(R.id.tv_AllMoney).apply {
            setOnClickListener {
                // Fills in the maximum with its fraction dropped, for example 123.45 becomes
                // "123". The text watcher then validates it like typed input.
                this@WithdrawActivity.findViewById<EditText>(R.id.et_Money).setText(maxAmount.toLong().toString())
            }
        }

        findViewById<TextView>(R.id.tv_Revamp).apply {
            setOnClickListener {
                identityInfoDialog.show()
            }
        }

        // DecimalInputFilter limits what can be typed before the watcher below runs.
        findViewById<EditText>(R.id.et_Money).setFilters(arrayOf<InputFilter>(DecimalInputFilter()))

        findViewById<EditText>(R.id.et_Money).addTextChangedListener(object : TextWatcher {
            // Enables the withdraw button only for a non-empty whole number between minAmount and
            // maxAmount inclusive; any value with "." keeps it disabled. The label is first set by
            // the maximum check, then replaced by the minimum message if the value is too low. For
            // example, with limits 10..30: "50" gives the red maximum text and a disabled button;
            // "5" gives the red minimum text; "20" gives grey text, shows the all-money button and
            // enables withdraw.
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.et_Money).text.toString().isNotEmpty()) {
                    if (!findViewById<EditText>(R.id.et_Money).text.contains(".")
                    ) {
                        if (findViewById<EditText>(R.id.et_Money).text.toString().toDouble() > maxAmount) {
                            findViewById<TextView>(
                                R.id.tv_CurrentWithdraw
                            ).apply {
                                text = "本次最多可提现" + DataUtils.doubleTwoData(maxAmount.toString()) + "元"
                                setTextColor(Color.parseColor("#FF354D"))
                            }
                            findViewById<TextView>(R.id.tv_AllMoney).apply {
                                visibility = View.GONE
                            }
                        } else {
                            findViewById<TextView>(
                                R.id.tv_CurrentWithdraw
                            ).apply {
                                text = "本次最多可提现" + DataUtils.doubleTwoData(maxAmount.toString()) + "元，"
                                setTextColor(Color.parseColor("#9FA5BB"))
                            }
                            findViewById<TextView>(R.id.tv_AllMoney).apply {
                                visibility = View.VISIBLE
                            }
                        }
                        findViewById<TextView>(R.id.tv_Withdraw).apply {
                            isEnabled = false
                        }
                        if (findViewById<EditText>(R.id.et_Money).text.toString().toDouble() < minAmount) {
                            findViewById<TextView>(
                                R.id.tv_CurrentWithdraw
                            ).apply {
                                text = "本次最少提现" + DataUtils.doubleTwoData(minAmount.toString()) + "元"
                                setTextColor(Color.parseColor("#FF354D"))
                            }
                            findViewById<TextView>(R.id.tv_AllMoney).apply {
                                visibility = View.GONE
                            }
                            findViewById<TextView>(R.id.tv_Withdraw).apply {
                                isEnabled = false
                            }
                        }
                        findViewById<TextView>(R.id.tv_Withdraw).apply {
                            // This range test makes the final choice on enabled state, overriding
                            // the disables set above.
                            isEnabled = s.toString().toDouble() in minAmount..maxAmount
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_Withdraw).apply {
                            isEnabled = false
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.tv_Withdraw).apply {
                        isEnabled = false
                    }
                }
                findViewById<EditText>(R.id.et_Money).apply {
                    // Moves the cursor to the end after each change, including text set by the
                    // all-money button.
                    setSelection(findViewById<EditText>(R.id.et_Money).text.toString().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Builds the withdrawal request and fires withdrawTrigger; the result arrives in
     * handleWithdrawResult. The yuan amount is multiplied by 100 and passed through
     * DataUtils.doubleTwoData, so "12" becomes 1200.0 before formatting. The order key is the
     * current millisecond time followed by the user code.
     */
    private fun submitWithdraw() {
        val dto = if (idCardInfo != null) {
            WithdrawDto(
                idCardInfo!!.idCardNo,
                DataUtils.doubleTwoData((findViewById<EditText>(R.id.et_Money).text.toString().toDouble() * 100).toString()),
                UserPrefs.getInstance().token,
                System.currentTimeMillis().toString() + UserPrefs.getInstance().userCode,
                idCardInfo!!.name,
                withdrawType
            )
        } else {
            // Without ID card info on file, masked placeholder identity values are sent
            WithdrawDto(
                "defaul********default",
                DataUtils.doubleTwoData((findViewById<EditText>(R.id.et_Money).text.toString().toDouble() * 100).toString()),
                UserPrefs.getInstance().token,
                System.currentTimeMillis().toString() + UserPrefs.getInstance().userCode,
                "d*",
                withdrawType
            )
        }
        userAccountModel.withdrawTrigger.value = dto
        // The loading dialog stays up until handleWithdrawResult dismisses it.
        LoadingDialogManager.show(this)
    }

    /**
     * Redraws the channel row from withdrawType. The wallet branch also fires idCardTrigger, so
     * the identity panel reloads. The bank branch hides that panel and the tips image, and shows
     * the card.
     */
    private fun refreshChannelView() {
        if ("0" == withdrawType) {
            findViewById<ImageView>(R.id.iv_Weixin).apply {
                setImageResource(R.drawable.ic_pay_wallet)
            }
            findViewById<TextView>(R.id.tv_WithdrawChannel
            ).apply {
                text = "微信钱包"
            }
            findViewById<LinearLayout>(R.id.ll_Tips).apply {
                visibility = View.GONE
            }
            if ("B" == UserPrefs.getInstance().userType) {
                findViewById<LinearLayout>(R.id.ll_BankWithdraw).apply {
                    visibility = View.VISIBLE
                }
            }
            // On the wallet channel, the choose-bank link opens the same channel dialog as the
            // channel row does for "B" users.
            findViewById<TextView>(R.id.tv_ChooseBank).apply {
                setOnClickListener {
                    withdrawChannelDialog.setStatus(withdrawType)
                    withdrawChannelDialog.bindCard(bankCard)
                    withdrawChannelDialog.show()
                }
            }
            userAccountModel.idCardTrigger.value = true
        } else {
            findViewById<ImageView>(R.id.iv_Tips).apply {
                visibility = View.GONE
            }
            findViewById<ConstraintLayout>(R.id.cl_Revamp).apply {
                visibility = View.GONE
            }
            findViewById<ImageView>(R.id.iv_Weixin).apply {
                setImageResource(R.drawable.ic_pay_bank)
            }
            // Bank names longer than 12 characters are cut to their first 12 for display.
            val bankName = if (bankCard!!.bankName!!.length > 12) {
                bankCard!!.bankName!!.substring(0, 12)
            } else {
                bankCard!!.bankName!!
            }
            // Spaces are removed and the last four digits kept. For example, "6222 0000 1234 5678"
            // shows as "Name(5678)".
            val tailNo = bankCard!!.bankCardNo?.replace(" ", "")?.run {
                substring(length - 4, length)
            }
            findViewById<TextView>(R.id.tv_WithdrawChannel
            ).apply {
                text = "$bankName(${tailNo})"
            }
            findViewById<LinearLayout>(R.id.ll_Tips).apply {
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.ll_Tips).apply {
                setOnClickListener {
                    AlertDialog.AhsAlertDialogBuilder(this@WithdrawActivity)
                        .setNegativeButton("知道了", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                dialog?.dismiss()
                            }
                        })
                        .setMessage(R.string.bank_msg_tips)
                        .create()
                        .show()
                }
            }
            findViewById<LinearLayout>(R.id.ll_BankWithdraw).apply {
                visibility = View.GONE
            }
        }
    }


    /**
     * Fetches a transfer ticket. A non-empty ticket opens the ticket route; an empty ticket opens
     * the transfer route with the purse data. Non-200 replies and null data do nothing.
     */
    fun requestTransferTicket(data: UserAccountPurseTransferModel) {
        userAccountModel.repository
            .getTransferTicket(UserPrefs.getInstance().token)
            .observe(this, Observer {
                if (it.code == 200 && it.data != null) {
                    if (it.data!!.ticket.isNotEmpty()) {
                        ReactRouter.openWithTicket(it.data!!.ticket)
                    } else {
                        ReactRouter.openWithTransfer(data)
                    }
                }
            })
    }

    /**
     * Branches on resultCode, not requestCode. 2000 means a card was added and selects the bank
     * channel. 2002 means the card changed and keeps the current channel. 2001 means the card was
     * removed and falls back to the wallet. Other codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2000 -> {
                bankCard = data?.getParcelableExtra("bankInfo")
                withdrawType = "1"
                refreshChannelView()
                return
            }
            2002 -> {
                bankCard = data?.getParcelableExtra("bankInfo")
                refreshChannelView()
                withdrawChannelDialog.setStatus(withdrawType)
                withdrawChannelDialog.bindCard(bankCard)
                withdrawChannelDialog.show()
                // Returns here because the dialog was already shown above; only the 2001 branch
                // falls through to the final show.
                return
            }
            2001 -> {
                bankCard = null
                withdrawType = "0"
                refreshChannelView()
                withdrawChannelDialog.setStatus(withdrawType)
                withdrawChannelDialog.bindCard(bankCard)
            }
            else -> return
        }
        // Reached only from the 2001 branch, which reopens the dialog with the wallet selected and
        // no card.
        withdrawChannelDialog.show()
    }
}
