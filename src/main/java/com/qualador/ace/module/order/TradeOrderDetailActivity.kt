/*
 * Shows one trade order's detail screen. The order code comes from the launching intent's
 * "orderCode" extra and is written into the view model's trigger, and every Resource emitted by
 * tradeOrderById is rendered by showDetail. Pull-to-refresh writes the same code again, so a
 * reload follows the same observer path. showDetail picks one of two layouts, view_Testing or
 * view_TestFinish, and inside the first it picks a weight-based report adapter or a barcode
 * adapter. The title field set by showDetail is shared with the scroll listener, which shows it
 * again when the page scrolls back near the top.
 */
package com.qualador.ace.module.order

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sellalin.ahslib.util.DensityUtils
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.TradeOrderListInfo
import com.qualador.ace.module.order.adapter.InspectionReportAdapter
import com.qualador.ace.module.order.adapter.TradeOrderBarcodeAdapter
import com.qualador.ace.module.order.adapter.TradeOrderResourceAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.FormatUtil
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.DismissibleDialog
import com.qualador.ace.widget.adapter.ServiceDialog
import com.qualador.core.ui.activity.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_trade_order_detail.*

/**
 * 订单详情
 */
class TradeOrderDetailActivity : BaseActivity() {


    // Filled by AndroidInjection.inject in onCreate. The viewModels delegate below is lazy and
    // reads this factory only on first access, which is the observe call after injection.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val userOrderModel: UserOrderViewModel by viewModels { viewModelFactory }

    // The status title chosen by showDetail, which the scroll listener also reads. It stays empty
    // until the first successful response.
    var title = ""


    // Created once in onCreate and shared by both customer-service click listeners that showDetail
    // installs.
    lateinit var dialog: ServiceDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trade_order_detail)
        // Injection must run before userOrderModel is first touched. Moving the observe call above
        // this line would read the lateinit factory before it is set and throw.
        AndroidInjection.inject(this)
        applyStatusBarStyle(true)
        acn_title.leftIcon.setImageResource(R.mipmap.back_icon1)
        acn_title.leftIcon.setOnClickListener {
            finish()
        }
        acn_title.titleView.setBackgroundResource(R.color.white)
        setStatusBarColor(R.color.white)
        acn_title.titleView.setBackgroundResource(R.color.bg_gradient_left)
        setStatusBarColor(R.color.bg_gradient_left)

        // This can be null when the extra is absent, and it is passed to the trigger unchanged.
        val orderCode = intent.getStringExtra("orderCode")
        userOrderModel.tradeOrderById.observe(this@TradeOrderDetailActivity, Observer { it ->
            showDetail(it)
        })
        // Writing the trigger starts the lookup, and its results arrive in showDetail through the
        // observer registered just above.
        userOrderModel.tradeOrderIdTrigger.value = orderCode

        srl_swipe.setOnRefreshListener {
            // Writing the same code again dispatches the trigger once more. The spinner is cleared
            // only when showDetail receives a result that is not LOADING.
            userOrderModel.tradeOrderIdTrigger.value = orderCode

        }

        // The expanded state is read from ll_More's visibility rather than a separate flag, so the
        // label and arrow always flip together with it.
        ll_CheckMore.setOnClickListener {
            if (ll_More.visibility == View.VISIBLE) {
                ll_More.visibility = View.GONE
                tv_CheckMore.text = "查看更多"
                iv_CheckMore.setImageResource(R.drawable.down_icon)
            } else {
                ll_More.visibility = View.VISIBLE
                tv_CheckMore.text = "收起"
                iv_CheckMore.setImageResource(R.drawable.up_icon)
            }

        }

        dialog = ServiceDialog(this)

        // View.setOnScrollChangeListener needs API 23, so on older devices the title stays
        // whatever showDetail last set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv_View.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > DensityUtils.dp2px(this, 40f)) {
                    acn_title.title.text = "订单详情"
                } else {
                    acn_title.title.text = title
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    // Called for each emission of tradeOrderById. Adapters and click listeners are rebuilt on
    // every successful result, so a refresh replaces the lists rather than appending to them.
    fun showDetail(detailInfo: Resource<TradeOrderListInfo>) {
        // A 200 response stops the refresh indicator and updates the views. A failed or refused
        // answer stops the indicator and shows its message, leaving the views unchanged.
        if (detailInfo.code == 200) {
            srl_swipe.isRefreshing = false
            val info = detailInfo.data
            info?.let {
                // The three checks are mutually exclusive. "99" gives the cancelled title, "10"
                // gives the in-inspection title, and any other value, null included, gives the
                // completed title.
                if (it.orderStatus == "99") {
                    title = "已取消"
                }
                if (it.orderStatus != "99" && it.orderStatus != "10") {
                    title = "已完成"
                }
                if (it.orderStatus == "10") {
                    title = "正在质检"
                }

                acn_title.title.text = title
                // view_Testing is used for cancelled or in-inspection orders, for channel "14"
                // with transport mode "0304", and for channels "11" and "12". For example, a
                // completed order on channel "12" still takes this layout instead of the finished
                // one.
                if (it.orderStatus == "99" || it.orderStatus == "10"||(it.pointChannel=="14"&&it.pointTransMode=="0304")||it.pointChannel=="11"||it.pointChannel=="12") {
                    view_Testing.visibility = View.VISIBLE
                    view_TestFinish.visibility = View.GONE

                    // Cancelled orders hide the price rows and show the no-money notice. For
                    // channel "14"/"0304" the goods-info block is hidden and the price row comes
                    // back in place of that notice.
                    if (it.orderStatus == "99") {

                        tv_NoMoney.visibility = View.VISIBLE
                        ll_SHBJ.visibility = View.GONE
                        ll_TestSHBJ.visibility = View.GONE
                        view_Line.visibility = View.GONE


                        if (it.pointChannel=="14"&&it.pointTransMode == "0304") {
                            ll_HWXX.visibility=View.GONE
                            tv_NoMoney.visibility = View.GONE
                            ll_SHBJ.visibility=View.VISIBLE
                        }

                    }

                    if (it.orderStatus == "10") {
                        tv_Desc.visibility = View.VISIBLE
                    } else {
                        tv_Desc.visibility = View.GONE
                    }

                    tv_JTDZ.text = it.pointName
                    tv_DDH.text = it.orderCode
                    tv_JTSJ.text = it.finishOrderTime
                    val rvAdapter: BaseQuickAdapter<TradeOrderListInfo.OrderDetail, BaseViewHolder>
                    // Channel "14" with mode "0304" shows a weight-based quality report, where
                    // detail counts are summed as kilograms instead of counted as bags.
                    if(it.pointChannel=="14"&&it.pointTransMode=="0304"){
                        ll_TestSHBJ.visibility = View.GONE
                        view_Line.visibility = View.GONE
                        tv_HWXX.text="质检报告"
                        // Example: details with counts 12.5 and 7.5 sum to 20.0, which
                        // FormatUtil.formatPrice formats and wraps as "共…千克".
                        var count = 0.0
                        for(i in 0 until it.orderDetails.size){
                            count+=it.orderDetails[i].count.toDouble();
                        }
                        tv_Count.text = "共${FormatUtil.formatPrice(count.toString())}千克"
                        tv_MoneyDesc.text="结算金额"
                        // A vertical ll_SHBJ plus a 15dp top margin on ll_RMB places the amount
                        // under its label rather than beside it.
                        ll_SHBJ.orientation=LinearLayout.VERTICAL
                        val layoutParams=ll_RMB.layoutParams as LinearLayout.LayoutParams
                        layoutParams.topMargin=DensityUtils.dp2px(this,15f)
                        ll_RMB.layoutParams=layoutParams
                        // Within this branch, a cancelled order shows its cancel time and hides
                        // the amount. An in-inspection order hides the cancel time, amount,
                        // description and goods block. Any other status shows the settled amount
                        // and the completion time.
                        if(it.orderStatus=="99"){
                            ll_CancelTime.visibility=View.VISIBLE
                            tv_CancelName.text="取消时间"
                            tv_QXSJ.text=it.cancelOrderTime
                            tv_Money.visibility=View.GONE
                            ll_RMB.visibility=View.GONE
                            tv_Count.text = "共${FormatUtil.formatPrice(count.toString())}千克"
                        }else if(it.orderStatus=="10"){
                            ll_CancelTime.visibility=View.GONE
                            ll_RMB.visibility=View.GONE
                            tv_Desc.visibility=View.GONE
                            ll_HWXX.visibility=View.GONE
                        }else{
                            // Points are held in hundredths, so an actualPoints of 12345 displays
                            // as "123.45".
                            tv_SHBJ.text = String.format("%.2f", it.actualPoints.toDouble() / 100.toDouble())
                            tv_CancelName.text="完成时间"
                            tv_QXSJ.text=it.pointIssueTime
                            ll_CancelTime.visibility=View.VISIBLE
                        }
                        // The footer reads ballast weight, impurity weight and report time from
                        // commercialSortingQIReportVO through safe calls. If that object is null,
                        // the string templates render the word null before 千克.
                        rvAdapter=TradeOrderResourceAdapter(R.layout.item_report_goods).apply {
                           setNewData(it.orderDetails as MutableList<TradeOrderListInfo.OrderDetail>)
                           val footView=LayoutInflater.from(this@TradeOrderDetailActivity).inflate(R.layout.item_report_footer,null)
                            footView.findViewById<TextView>(R.id.tv_WaterValue).text="${it.commercialSortingQIReportVO?.ballastWeight}千克"

                            footView.findViewById<TextView>(R.id.tv_DeductValue).text="${it.commercialSortingQIReportVO?.impurityRemovalWeight}千克"
                            footView.findViewById<TextView>(R.id.tv_ZZSJ).text=it.commercialSortingQIReportVO?.createDt
                            addFooterView(footView)
                        }

                    }else{
                        // Bag count and received amount are filled only for in-inspection orders
                        // or channels "11" and "12". The label reads "收货报价" while inspecting and
                        // "结算金额" otherwise.
                        if (it.orderStatus == "10"||it.pointChannel=="11"||it.pointChannel=="12") {
                            tv_Count.text = "共${it.orderDetails.size}袋，"
                            if (it.orderStatus == "10") {
                                tv_MoneyDesc.text = "收货报价"
                            } else {
                                tv_MoneyDesc.text = "结算金额"
                            }

                            tv_SHBJ.text = String.format("%.2f", it.receivePoints.toDouble() / 100.toDouble())
                        }
                        rvAdapter=TradeOrderBarcodeAdapter(R.layout.item_order_resource).apply {
                            setNewData(it.orderDetails as MutableList<TradeOrderListInfo.OrderDetail>)

                        }
                    }

                    // A new adapter is assigned on every response. Nested scrolling is turned off
                    // so the list scrolls with the outer scroll view.
                    rv_Test.adapter=rvAdapter
                    rv_Test.isNestedScrollingEnabled = false
                    ll_TestKefu.setOnClickListener {
                        dialog.show()
                    }

                } else {
                    // Every other status and channel uses the finished layout, with settled,
                    // received, bonus and deduction amounts.
                    view_Testing.visibility = View.GONE
                    view_TestFinish.visibility = View.VISIBLE
                    tv_Count.text = "共${it.orderDetails.size}袋，结算金额"
                    tv_SHBJ.text = String.format("%.2f", it.actualPoints.toDouble() / 100.toDouble())
                    tv_FinishSHBJ.text = String.format("%.2f", it.receivePoints.toDouble() / 100.toDouble())
                    // The bonus row is shown only when totalAddPoints is non-empty and above zero.
                    // For example, "250" displays as "2.50". This method only ever makes the row
                    // visible.
                    if (!TextUtils.isEmpty(it.totalAddPoints) && it.totalAddPoints.toDouble() > 0) {
                        ll_FinishJLJE.visibility = View.VISIBLE
                        tv_FinishJLJE.text = String.format("%.2f", it.totalAddPoints.toDouble() / 100.toDouble())
                    }
                    // The deduction row follows the same rule as the bonus row, using
                    // totalConsumePoints.
                    if (!TextUtils.isEmpty(it.totalConsumePoints) && it.totalConsumePoints.toDouble() > 0) {
                        ll_FinishKCJE.visibility = View.VISIBLE
                        tv_FinishKCJE.text = String.format("%.2f", it.totalConsumePoints.toDouble() / 100.toDouble())
                    }
                    tv_FinishResultMoney.text = String.format("%.2f", it.actualPoints.toDouble() / 100.toDouble())
                    tv_FinishJTDZ.text = it.pointName
                    tv_FinishDDH.text = it.orderCode
                    tv_FinishJTSJ.text = it.finishOrderTime
                    tv_FinishWCSJ.text = it.pointIssueTime



                    val orderAdapter = InspectionReportAdapter(R.layout.item_order_detail)
                    orderAdapter.setNewData(it.orderDetails as MutableList<TradeOrderListInfo.OrderDetail>)
                    rv_FinishOrder.adapter = orderAdapter
                    rv_FinishOrder.isNestedScrollingEnabled = false
                    // A new rule dialog is built on each tap.
                    ll_Rule.setOnClickListener {
                        val ruleDialog = DismissibleDialog(this@TradeOrderDetailActivity)
                        ruleDialog.show()
                    }
                }

                // This listener is set after the layout branch, so the customer-service entry
                // works in either layout.
                ll_Kefu.setOnClickListener {
                    dialog.show()
                }
            }

        } else if (detailInfo.status != ResourceStatus.LOADING) {
            // A result still in LOADING status skips this block, so the spinner keeps running
            // until a final answer arrives.
            srl_swipe.isRefreshing = false
            SimpleToast.show(detailInfo.message)
        }
    }

}
