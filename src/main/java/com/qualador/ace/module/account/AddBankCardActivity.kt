/*
 * Collects a bank card's bank name, card number and holder name, checks them, asks for
 * confirmation in a dialog, and sends them to the account view model to add, edit or unbind the
 * card. Text watchers keep the confirm button's colours in step with whether all three fields pass
 * length checks, and the card-number watcher regroups digits into blocks of four. The mode field
 * is shared state: onCreate sets "2" when a card arrives in the launching intent, the unbind
 * dialog sets "3", and submitBankCard sends the current value. Every addBankResult emission goes
 * to handleSaveResult, which picks the result code and extras from the mode at that moment.
 */
package com.qualador.ace.module.account

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

import com.sellalin.ahslib.dialog.AlertDialog
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.WithdrawBankCard
import com.qualador.ace.entiry.dto.AddBankDto
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.BankCardConfirmDialog
import com.qualador.core.ui.activity.BaseActivity

import dagger.android.AndroidInjection

class AddBankCardActivity : BaseActivity() {
    /**
     * Set only from the "bankInfo" intent extra in onCreate; the unbind dialog takes its bank name
     * and card number from here, not from the edited fields.
     */
    var bankCard: WithdrawBankCard? = null
        private set
    /**
     * The factory lambda runs only when userAccountModel is first read, so viewModelFactory must
     * already be set by then.
     */
    private val userAccountModelLazy =
        ViewModelLazy(AccountViewModel::class, { viewModelStore }, {
            this.viewModelFactory
        })
    private val userAccountModel: AccountViewModel by userAccountModelLazy

    // "1" adds a card, "2" edits the card passed in, "3" unbinds it
    var mode = "1"

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, which is why
     * injection in onCreate comes before the first view model access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared by the name and bank address fields; the card-number field has its own watcher that
     * repeats this check after reformatting.
     */
    private val bankInputWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // The card-number length counts the inserted spaces: 12 digits become "1234 5678
            // 9012", 14 characters, which passes "> 13". The name check here counts spaces, unlike
            // the click handler.
            var complete =
                findViewById<EditText>(R.id.et_BankAddress).text.toString().isNotEmpty() && findViewById<EditText>(
                    R.id.et_BankNumber
                ).text.toString().length > 13 && findViewById<EditText>(R.id.et_Name).text.toString().length > 1

            if (complete) {
                // Only the look changes; the button stays clickable either way, and the click
                // handler repeats the checks with toasts.
                findViewById<TextView>(R.id.tv_Sure).setBackgroundResource(R.drawable.bg_3affc748_xml)
                findViewById<TextView>(R.id.tv_Sure).setTextColor(Color.parseColor("#dcff32"))
            } else {
                findViewById<TextView>(R.id.tv_Sure).setBackgroundResource(R.drawable.bg_33ffffff_xml)
                findViewById<TextView>(R.id.tv_Sure).setTextColor(Color.parseColor("#80FFFFFF"))
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    }

    private fun handleSaveResult(it: Resource<String>) {
        // Only code 200 closes the screen. With any other code the screen stays open and no message
        // is shown; a failed unbind returns the screen to edit mode.
        if (it.code == 200) {
            val intent = Intent()
            when (mode) {
                "1" -> {
                    // Fields are read as displayed, so the returned card number keeps its grouping
                    // spaces, unlike the number sent in the request.
                    val bankInfo = WithdrawBankCard(
                        findViewById<EditText>(R.id.et_BankAddress).text.toString(),
                        findViewById<EditText>(R.id.et_BankNumber).text.toString(),
                        findViewById<EditText>(R.id.et_Name).text.toString()
                    )
                    intent.putExtra("bankInfo", bankInfo)
                    setResult(2000, intent)
                }

                "2" -> {
                    val bankInfo = WithdrawBankCard(
                        findViewById<EditText>(R.id.et_BankAddress).text.toString(),
                        findViewById<EditText>(R.id.et_BankNumber).text.toString(),
                        findViewById<EditText>(R.id.et_Name).text.toString()
                    )
                    intent.putExtra("bankInfo", bankInfo)
                    setResult(2002, intent)
                }

                "3" -> {
                    setResult(2001, intent)
                    // Once an unbind succeeds, "0" is stored under withdrawType through the
                    // library's preference helper.
                    val preferences = PreferenceHelper.SharedPrefsBuilder.getInstance(this)
                    preferences.edit()
                    preferences.putString("withdrawType", "0")
                    preferences.commit()
                }
            }
            finish()
            SimpleToast.instance.showDefaultToast("操作成功")
        } else if (mode == "3" && it.status != ResourceStatus.LOADING) {
            mode = "2"
        }

    }

    /**
     * Builds the request from the stored token, the current mode and the fields. Spaces are
     * stripped from the card number, so "1234 5678 9012" is sent as "123456789012". Setting
     * addBankTrigger starts the work in the view model; the answer comes back through
     * addBankResult to handleSaveResult.
     */
    private fun submitBankCard() {
        val dto = AddBankDto(
            UserPrefs.getInstance().token, mode,
            findViewById<EditText>(R.id.et_BankAddress).text.toString(),
            findViewById<EditText>(R.id.et_BankNumber).text.toString().replace(" ", ""),
            findViewById<EditText>(R.id.et_Name).text.toString()
        )
        userAccountModel.addBankTrigger.setValue(dto)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addbankcard)
        AndroidInjection.inject(this)


        // Bound to this activity's lifecycle, so results are delivered only while it is active.
        userAccountModel.addBankResult.observe(this, Observer {
            handleSaveResult(it)
        })
        findViewById<AhsCommonNavigationBar>(R.id.acn_title).title.text = ""
        findViewById<AhsCommonNavigationBar>(R.id.acn_title).leftIcon.setImageResource(R.drawable.ic_close)
        findViewById<AhsCommonNavigationBar>(R.id.acn_title).leftIcon.setOnClickListener {
            finish()
        }

        setStatusBarColor(R.color.bg_FF1F3A)

        findViewById<AhsCommonNavigationBar>(R.id.acn_title).titleView.setBackgroundResource(R.color.bg_FF1F3A)
        findViewById<EditText>(R.id.et_Name).addTextChangedListener(bankInputWatcher)
        findViewById<EditText>(R.id.et_BankAddress).addTextChangedListener(bankInputWatcher)
        findViewById<EditText>(R.id.et_BankNumber).addTextChangedListener(object :
            TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Existing spaces are removed first so regrouping always starts from the bare
                // digits.
                val inputStr = s.toString().replace(" ", "")
                // An empty field returns early, leaving the button colours as the previous edit
                // set them.
                if (TextUtils.isEmpty(inputStr)) {
                    return
                }
                // re-inserts a space after every fourth digit
                val stringBuilder = StringBuilder()
                inputStr.forEachIndexed { index, char ->
                    stringBuilder.append(char)
                    // A space follows every fourth character except the last: "12345678" gives a
                    // space after index 3 but none after index 7, so "1234 5678" has no trailing
                    // space.
                    if ((index + 1) % 4 == 0 && index != inputStr.length - 1) {
                        stringBuilder.append(" ")
                    }
                }
                // The watcher is detached around setText, otherwise setText would call this method
                // again and recurse.
                findViewById<EditText>(R.id.et_BankNumber).removeTextChangedListener(this)
                findViewById<EditText>(R.id.et_BankNumber).setText(stringBuilder.toString())
                // The caret is always moved to the end, even when the edit was made mid-number.
                findViewById<EditText>(R.id.et_BankNumber).setSelection(findViewById<EditText>(R.id.et_BankNumber).text.length)
                findViewById<EditText>(R.id.et_BankNumber).addTextChangedListener(this)
                var complete =
                    findViewById<EditText>(R.id.et_BankAddress).text.toString().isNotEmpty() && findViewById<EditText>(
                        R.id.et_BankNumber
                    ).text.toString().length > 13 && findViewById<EditText>(R.id.et_Name).text.toString().length > 1

                if (complete) {
                    findViewById<TextView>(R.id.tv_Sure).setBackgroundResource(R.drawable.bg_3affc748_xml)
                    findViewById<TextView>(R.id.tv_Sure).setTextColor(Color.parseColor("#dcff32"))
                } else {
                    findViewById<TextView>(R.id.tv_Sure).setBackgroundResource(R.drawable.bg_33ffffff_xml)
                    findViewById<TextView>(R.id.tv_Sure).setTextColor(Color.parseColor("#80FFFFFF"))
                }

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Checks run in order and the first failure shows its toast and stops; nothing is sent
        // until the dialog is confirmed.
        findViewById<TextView>(R.id.tv_Sure).setOnClickListener {
            if (findViewById<EditText>(R.id.et_BankAddress).text.toString().isEmpty()) {
                SimpleToast.instance.showDefaultToast("请输入开户行信息")
                return@setOnClickListener
            }

            if (findViewById<EditText>(R.id.et_BankNumber).text.toString().isEmpty()) {

                SimpleToast.instance.showDefaultToast("请输入卡号信息")
                return@setOnClickListener
            }

            // Length still includes spaces, so 12 digits (14 characters) pass and 11 digits (13
            // characters) fail.
            if (findViewById<EditText>(R.id.et_BankNumber).text.toString().length < 14) {

                SimpleToast.instance.showDefaultToast("卡号信息不正确")
                return@setOnClickListener
            }

            // Unlike the watcher, spaces are removed before counting, so a name of one letter plus
            // spaces is rejected here.
            if (findViewById<EditText>(R.id.et_Name).text.toString().replace(" ", "").length < 2) {

                SimpleToast.instance.showDefaultToast("开户名信息不正确")
                return@setOnClickListener
            }
            // The dialog shows the values as typed; submitBankCard reads the fields again when
            // onConfirm runs.
            BankCardConfirmDialog(this).apply {
                setWithdrawBankCard(
                    WithdrawBankCard(
                        this@AddBankCardActivity.findViewById<EditText>(R.id.et_BankAddress).text.toString(),
                        this@AddBankCardActivity.findViewById<EditText>(R.id.et_BankNumber).text.toString(),
                        this@AddBankCardActivity.findViewById<EditText>(R.id.et_Name).text.toString()
                    )
                )
                callback = object : BankCardConfirmDialog.BankCardConfirmDialogCallback {
                    override fun onConfirm() {

                        submitBankCard()
                    }

                }
                show()
            }
        }

        // Opening with a card switches the screen to edit mode, prefills the fields and shows the
        // unbind action.
        if (intent.hasExtra("bankInfo")) {

            bankCard = intent.getParcelableExtra<WithdrawBankCard>("bankInfo")
            findViewById<EditText>(R.id.et_Name).setText(bankCard?.bankAccountName)
            // Each !! throws NullPointerException if the parcelled card lacks that field.
            findViewById<EditText>(R.id.et_Name).setSelection(bankCard?.bankAccountName!!.length)
            findViewById<EditText>(R.id.et_BankAddress).setText(bankCard?.bankName)
            findViewById<EditText>(R.id.et_BankAddress).setSelection(bankCard?.bankName!!.length)
            // Prefilling the number triggers its watcher, which regroups the digits and updates
            // the button colours.
            findViewById<EditText>(R.id.et_BankNumber).setText(bankCard?.bankCardNo)
            findViewById<EditText>(R.id.et_BankNumber).setSelection(bankCard?.bankCardNo!!.length)
            findViewById<TextView>(R.id.tv_Sure).isEnabled = true
            findViewById<TextView>(R.id.tv_DeleteCard).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_Control).text = "编辑银行卡"
            // Confirming without unbinding now submits an edit of the card.
            mode = "2"

            findViewById<TextView>(R.id.tv_DeleteCard).setOnClickListener {

                // Bank names longer than 12 characters are cut to their first 12 for the dialog
                // message.
                val bankname = if ((bankCard?.bankName?.length ?: throw NullPointerException()) > 12) {
                    bankCard?.bankName?.substring(0, 12).toString()
                } else
                    bankCard?.bankName ?: throw NullPointerException()
                // Takes the last four digits after removing spaces, e.g. "6222 0000 1234 5678"
                // gives "5678"; a number shorter than four digits makes substring throw.
                val bankcard = bankCard?.bankCardNo?.replace(" ", "")?.substring(
                    bankCard?.bankCardNo?.replace(" ", "")!!.length - 4,
                    bankCard?.bankCardNo?.replace(" ", "")!!.length
                )

                val builder = AlertDialog.AhsAlertDialogBuilder(this)
                // The mode becomes "3" only on confirm; if the unbind fails, handleSaveResult puts
                // it back to "2".
                builder.setPositiveButton("确定解绑",
                    DialogInterface.OnClickListener { dialog, which ->
                        mode = "3"
                        submitBankCard()
                    })
                // The negative button's handler is empty, so the mode stays "2".
                builder.setNegativeButton("再想想", DialogInterface.OnClickListener { dialog, which ->

                })
                builder.setTitle("确定解绑银行卡？")
                builder.setMessage("解绑后我们将不再保存“$bankname($bankcard)”信息")

                builder.create().show()

            }

        }

    }
}
