/*
 * Shows the outcome of a delivery order built from a DeliverOrderResultInfo passed in the
 * launching Intent, plus an optional activityNo. onCreate sets up the navigation bar and the back
 * and help links, then calls initView, which reads the extras and fills the screen. Point amounts
 * are divided by 100 and shown with two decimals as 元. Each resource gets its own inflated row,
 * adjusted by any promotion with the same orderCode. When the order came from a Voco hotel
 * machine, a separate panel with a remote background image and a WeChat mini program button is
 * shown as well.
 */
package com.qualador.ace.module.deliver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar
import com.qualador.ace.AhsApplication
import com.qualador.ace.ApiConfig
import com.qualador.ace.R
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.entiry.DeliverOrderResultInfo
import com.qualador.ace.module.donate.DonateListActivity
import com.qualador.ace.widget.LoverTextView
import com.qualador.core.ui.activity.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

import org.json.JSONObject

class DeliverResultActivity : BaseActivity() {


    /**
     * Assigned only in initView, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deliverOrderResultInfo: DeliverOrderResultInfo
    /**
     * Stays empty unless launchWithActivityNo supplied a value, and an empty value keeps the
     * donate entry hidden.
     */
    private var activityNo: String = ""

    companion object {
        /**
         * The extra key must match the key initView reads with getParcelableExtra.
         */
        fun launch(context: Context, deliverOrderResultInfo: DeliverOrderResultInfo){
            with(Intent(context, DeliverResultActivity::class.java)){
                putExtra("DeliverOrderResultInfo", deliverOrderResultInfo)
                context.startActivity(this)
            }
        }

        /**
         * Adds the activityNo extra, which makes the donate entry appear and is forwarded to
         * DonateListActivity.
         */
        fun launchWithActivityNo(context: Context, deliverOrderResultInfo: DeliverOrderResultInfo, activityNo: String){
            with(Intent(context, DeliverResultActivity::class.java)){
                putExtra("DeliverOrderResultInfo", deliverOrderResultInfo)
                putExtra("activityNo", activityNo)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view has to be set before any of the findViewById calls below can find their
        // views.
        setContentView(2131558436)

        findViewById<AhsCommonNavigationBar>(R.id.acn_title).title.text = ""

        findViewById<AhsCommonNavigationBar>(R.id.acn_title).let {
            it.leftIcon.setImageResource(2131623989)
            it.leftIcon.setOnClickListener { finish() }
        }
        setStatusBarColor(2131099837)

        findViewById<TextView>(R.id.tv_Back).setOnClickListener { finish() }

        // Opens a help article titled 如何提现 (how to withdraw) in CommonWebActivity, building the
        // URL from the web base URL plus "help"; the query text is passed unencoded.
        findViewById<TextView>(R.id.tv_RHTX).setOnClickListener {
            with(Intent(this, CommonWebActivity::class.java)){
                with(Bundle()){
                    val url: String = ApiConfig.getWebBaseUrl() + "help"
                    putString("url", "$url/question-detail?id=4&title=如何提现")
                    putString("title", "如何提现")
                    putExtras(this@with)
                }
                startActivity(this)
            }
        }

        // Opens the help center page in CommonWebActivity, with the title 帮助中心 given both in the
        // query and as the page title.
        findViewById<TextView>(R.id.tv_BZZX).setOnClickListener {
            with(Intent(this, CommonWebActivity::class.java)){
                with(Bundle()){
                    val url: String = ApiConfig.getWebBaseUrl() + "help"
                    putString("url", "$url?title=帮助中心")
                    putString("title", "帮助中心")
                    putExtras(this@with)
                }
                startActivity(this)
            }
        }

        // Filling the views comes last, after every fixed listener is attached.
        initView()
    }

    fun initView() {
        // If the extra is missing, the null result cast to the non-null type throws.
        deliverOrderResultInfo = intent.getParcelableExtra<Parcelable>("DeliverOrderResultInfo") as DeliverOrderResultInfo
        // The hasExtra check keeps the !! from firing when the key is absent, but a null value
        // stored under the key would still throw.
        if(intent.hasExtra("activityNo")){
            activityNo = intent.getStringExtra("activityNo")!!;
        }

        if(!TextUtils.isEmpty(activityNo)){
            findViewById<LinearLayout>(R.id.ll_Donate).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_Donate).setOnClickListener {
                val intent = Intent(this, DonateListActivity::class.java)
                intent.putExtra("activityNo", activityNo)
                startActivity(intent)
            }
        }


        // There is no return here, so the regular detail rows below are still filled in while
        // ll_DeliverInfo is hidden.
        if (deliverOrderResultInfo.isVocoHotelMachine) {
            findViewById<LinearLayout>(R.id.ll_DeliverInfo).visibility = View.GONE;
            findViewById<ConstraintLayout>(R.id.cl_Voco).visibility = View.VISIBLE;
            // Only the first resource's weight is shown, so resources must be non-null and
            // non-empty in this branch.
            findViewById<LoverTextView>(R.id.tv_VocoWeight).text =
                String.format("%.2f", deliverOrderResultInfo.resources!![0].resourceNum.toFloat())
            // Points become money by dividing by 100; for example, 1234 points shows as "12.34".
            findViewById<LoverTextView>(R.id.tv_VocoMoney).text =
                String.format("%.2f", deliverOrderResultInfo.points!!.toFloat() / 100)
            // The placeholder and the error image are the same drawable, so the panel shows that
            // image while loading and also when the load fails.
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_deliver_voco)
                .error(R.drawable.bg_deliver_voco)

            Glide.with(this)
                .load(deliverOrderResultInfo.miniProgramBackgroundURL)
                .apply(options)
                .into(findViewById<ImageView>(R.id.iv_VocoBack))
            findViewById<ImageView>(R.id.iv_THSY).setOnClickListener {
                finish()
            }
            // Every click goes through the one shared listener instance.
            findViewById<ImageView>(R.id.iv_CKKLD).setOnClickListener(
                MiniProgramClickListener.instance
            )
        }
        findViewById<LoverTextView>(R.id.tv_DeliverMoney).text =
            String.format("%.2f", deliverOrderResultInfo.points!!.toFloat() / 100) + "元";
        // Inflates one row per resource and appends it to ll_DeliverDetail in list order.
        for (i in deliverOrderResultInfo.resources!!.indices) {
            val itemView = LayoutInflater.from(this).inflate(2131558510, null)
            val tv_name = itemView.findViewById<TextView>(R.id.tv_Name)
            val tv_price = itemView.findViewById<TextView>(R.id.tv_UnitPrice)
            val tv_sumPrice = itemView.findViewById<TextView>(R.id.tv_ItemMoney)
            tv_name.text = deliverOrderResultInfo.resources!![i].resourceName
            // Without promotions, the row shows weight x unit price and the total, all taken from
            // the resource as is.
            if (deliverOrderResultInfo.promotions == null || deliverOrderResultInfo.promotions!!.isEmpty()) {
                tv_price.text =
                    String.format("%.2f", deliverOrderResultInfo.resources!![i].resourceNum.toFloat()) + "千克 x " + String.format("%.2f", deliverOrderResultInfo.resources!![i].unitPoint.toFloat() / 100) + "元/千克"
                tv_sumPrice.text =
                    String.format("%.2f", (deliverOrderResultInfo.resources!![i].totalPoint.toFloat() / 100)) + "元"
            } else {
                // Only a promotion whose orderCode matches changes the row, and if several match,
                // the last one wins. If none matches, both price views keep their layout text.
                // Example: resourceNum 3.5, unitPoint 120, params {"points":30} and addedPoints
                // 105 with totalPoint 420 give "3.50千克 x 1.50元/千克" and "5.25元".
                for (j in deliverOrderResultInfo.promotions!!.indices) {
                    if (deliverOrderResultInfo.resources!![i].orderCode == deliverOrderResultInfo.promotions!![j].orderCode) {
                        // JSONObject throws JSONException when params is not valid JSON, while
                        // optInt returns 0 when "points" is absent.
                        val jsonObject = JSONObject(deliverOrderResultInfo.promotions!![j].params)
                        val mParams = jsonObject.optInt("points")
                        val a = mParams + deliverOrderResultInfo.resources!![i].unitPoint.toFloat()
                        tv_price.text =
                            String.format("%.2f", deliverOrderResultInfo.resources!![i].resourceNum.toFloat()) + "千克 x " + String.format("%.2f", a / 100) + "元/千克"
                        val price = deliverOrderResultInfo.resources!![i].totalPoint.toFloat() + deliverOrderResultInfo.promotions!![j].addedPoints.toInt()
                        tv_sumPrice.text =
                            String.format("%.2f", price / 100) + "元"
                    }
                }
            }
            findViewById<LinearLayout>(R.id.ll_DeliverDetail).addView(itemView)
        }
        if (deliverOrderResultInfo.usedCoupon != null && !TextUtils.isEmpty(deliverOrderResultInfo.usedCoupon!!.couponPoints) && deliverOrderResultInfo.usedCoupon!!.couponPoints.toDouble() > 0) {
            val itemView = LayoutInflater.from(this).inflate(2131558510, null)
            val tv_name = itemView.findViewById<TextView>(R.id.tv_Name)
            val tv_price = itemView.findViewById<TextView>(R.id.tv_UnitPrice)
            val tv_deliverMoney = itemView.findViewById<TextView>(R.id.tv_DeliverMoney)
            tv_name.text = "红包"
            tv_name.setTextColor(resources.getColor(2131099750))
            // Integer division drops the fraction, so for example 250 coupon points shows as
            // "2元/千克".
            tv_deliverMoney.text =
                String.format((deliverOrderResultInfo.usedCoupon!!.couponPoints.toInt() / 100).toString()) + "元/千克"
            tv_deliverMoney.setTextColor(resources.getColor(2131099750))
            findViewById<LinearLayout>(R.id.ll_DeliverDetail).addView(itemView)
        }
    }

    /**
     * Holds no state, so a single shared instance can serve every click on the mini program
     * button.
     */
    private class MiniProgramClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = "gh_000000000000" // 填小程序原始id

            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
            // The request is handed to the wxApi held by the application instance rather than to
            // anything owned by this activity.
            AhsApplication.getInstance().wxApi.sendReq(req)
        }

        companion object {
            /**
             * Created once together with the companion object and reused after that.
             */
            val instance: MiniProgramClickListener =
                MiniProgramClickListener()
        }
    }
}
