/*
 * Shows the outcome of a single withdrawal order. onCreate injects dependencies, sets up the
 * navigation bar and observes the view model's withdrawDetail LiveData. It then writes the
 * "withdrawOrderNo" extra into detailIdTrigger. Each resource that withdrawDetail emits is
 * rendered by showWithdrawResult into the status icon, text and amount, and the order's
 * transaction logs fill the RecyclerView adapter.
 */
package com.qualador.ace.module.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar
import com.qualador.ace.widget.LoverTextView
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.WithdrawDetailInfo
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class WithdrawSuccessActivity : BaseActivity() {

    lateinit var adapter: WithdrawDetailAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model comes from this activity's own store and is built by the injected factory;
     * the factory lambda only runs on first access, so viewModelFactory must be injected before
     * userAccountModel is first touched.
     */
    private val userAccountModel: AccountViewModel by ViewModelLazy(
        AccountViewModel::class,
        WithdrawViewModelStoreSupplier(this),
        { viewModelFactory })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.withdraw_result_layout)
        // Injection must stay before the observe call below, which is the first access of
        // userAccountModel; otherwise the lateinit factory would be read uninitialized.
        AndroidInjection.inject(this)
        val acn = findViewById<AhsCommonNavigationBar>(R.id.acn_title)
        acn.title.text = ""
        acn.leftIcon.setImageResource(R.drawable.left_back)
        acn.leftIcon.setOnClickListener { v ->
            finish()
        }

        setStatusBarColor(R.color.white)
        // LiveData only delivers to an observer once its owner is started, which happens after
        // onCreate returns, so the adapter assigned further down already exists when
        // showWithdrawResult runs.
        userAccountModel.withdrawDetail.observe(this@WithdrawSuccessActivity, { t ->
            showWithdrawResult(t)
        })
        // Without this extra the trigger is never set, and the screen keeps its layout defaults.
        if (intent.hasExtra("withdrawOrderNo")) {
            val withdrawid = intent.getStringExtra("withdrawOrderNo")
            userAccountModel.detailIdTrigger.value = withdrawid

        }
        // With "withdrawSource" present, the back arrow is hidden and tv_BackAccount takes its
        // place; both of them just finish the activity.
        if (intent.hasExtra("withdrawSource")) {
            findViewById<TextView>(R.id.tv_BackAccount).visibility = View.VISIBLE
            findViewById<AhsCommonNavigationBar>(R.id.acn_title).leftIcon.visibility = View.GONE
            findViewById<TextView>(R.id.tv_BackAccount).setOnClickListener { v ->
                //返回我的账户

                finish()
            }

        }

        adapter = WithdrawDetailAdapter(R.layout.withdraw_detail_item)
        findViewById<RecyclerView>(R.id.rv_WithdrawResult).adapter = adapter

    }

    /**
     * Resources whose code is not 200, or whose data is null, are ignored. The status checks
     * compare against distinct strings, so at most one branch applies; an unknown status leaves
     * the status views as they are but still loads the logs. For example, status "2" shows tv_Desc
     * and hides the amount.
     */
    fun showWithdrawResult(resource: Resource<WithdrawDetailInfo>) {
        if (resource.code == 200) {
            val witdraw = resource.data
            witdraw?.let { withdraw ->

                if (withdraw.orderStatus == "0") {
                    //成功状态
                    findViewById<ImageView>(R.id.iv_Statue).setImageResource(R.drawable.ic_logo_icon)
                    findViewById<TextView>(R.id.tv_Statue).text = "提现成功"
                    // The amount is followed by the yuan sign; if exchangeAmount were 12.5, this
                    // would read "12.5元".
                    findViewById<LoverTextView>(R.id.tv_Money).text =
                        "${withdraw.exchangeAmount}元"

                }
                if (withdraw.orderStatus == "1") {
                    //退款状态
                    findViewById<ImageView>(R.id.iv_Statue).setImageResource(R.drawable.ic_didi)
                    findViewById<TextView>(R.id.tv_Statue).text = "退款成功"
                    findViewById<LoverTextView>(R.id.tv_Money).text =
                        "${withdraw.exchangeAmount}元"

                }
                if (withdraw.orderStatus == "2") {
                    //审核中
                    findViewById<ImageView>(R.id.iv_Statue).setImageResource(R.drawable.ic_famous)
                    findViewById<TextView>(R.id.tv_Statue).text = "审核中"
                    findViewById<TextView>(R.id.tv_Desc).visibility = View.VISIBLE
                    findViewById<LoverTextView>(R.id.tv_Money).visibility = View.GONE

                }
                // A null log list keeps whatever rows the adapter already shows.
                withdraw.withdrawTransLogs?.let { list ->
                    adapter.setNewInstance(list as MutableList<WithdrawDetailInfo.WithdrawTransLogs>)
                    adapter.notifyDataSetChanged()
                }

            }
        }


    }
}
