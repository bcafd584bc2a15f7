/*
 * Both records arrive as Intent extras set by start. Donating sets donateOrderInput; a 200 answer
 * puts the order code into machineIdInput, and the activity number from that lookup goes to
 * DeliverResultActivity. Declining sets cancelOrderInput and, on 200, calls
 * DeliverResultActivity.launch. Answers that are neither 200 nor loading show their message as a
 * toast.
 */
package com.qualador.ace.module.donate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.DeliverOrderResultInfo
import com.qualador.ace.entiry.DonateListInfo
import com.qualador.ace.entiry.DonateMachineControlInfo
import com.qualador.ace.entiry.dto.DonateOrderDto
import com.qualador.ace.module.deliver.DeliverResultActivity
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.SimpleToast
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_donate_activity.*

/**
 * Shown after a delivery when the machine runs a donation activity: the user donates the order's
 * points to it or declines. A donation is followed by its status; either way the delivery result
 * screen comes next, with the activity's number when the donation went through.
 */
class DonateActivityActivity : BaseActivity() {

    // Both extras are required: onCreate reads them with !! and throws if either is missing, and
    // the keys there must match these.
    companion object Navigator {
        fun start(context: Context, deliverOrderResultInfo: DeliverOrderResultInfo, donateListInfo: DonateListInfo) {
            with(Intent(context, DonateActivityActivity::class.java)) {
                putExtra("DeliverOrderResultInfo", deliverOrderResultInfo)
                putExtra("DonateListInfo", donateListInfo)
                context.startActivity(this)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to this activity, so the view model and its last results outlive a configuration
    // change.
    private val donateModel by viewModels<DonateViewModel> {
        viewModelFactory
    }
    // Filled from the extras in onCreate and read by every handler afterwards.
    lateinit var deliverOrderResultInfo: DeliverOrderResultInfo
    lateinit var donateListInfo: DonateListInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate_activity)
        // Before donateModel is first used: its factory lambda reads viewModelFactory.
        AndroidInjection.inject(this)
        deliverOrderResultInfo = intent.getParcelableExtra("DeliverOrderResultInfo")!!
        donateListInfo = intent.getParcelableExtra("DonateListInfo")!!

        acn_title.title.text = "一分贝"
        acn_title.leftIcon.setImageResource(R.drawable.ic_black_back)
        acn_title.leftIcon.setOnClickListener { finish() }
        setStatusBarColor(R.color.white)

        Glide.with(this).load(donateListInfo.activityImage).into(iv_bg)
        tv_name.text = donateListInfo.activityName
        tv_introduce.text = donateListInfo.activityIntroduce
        // Points are in hundredths of a yuan, as on the result screen
        tv_points.text = String.format("%.2f", (deliverOrderResultInfo.points ?: "0").toFloat() / 100) + "元"

        // Observers bound to this activity receive answers only while it is at least started.
        donateModel.donateOrderResult.observe(this, Observer(this@DonateActivityActivity::onDonated))
        donateModel.machineControlResult.observe(this, Observer(this@DonateActivityActivity::onDonateStatus))
        donateModel.cancelOrderResult.observe(this, Observer(this@DonateActivityActivity::onCanceled))
        // Donate and decline send the same request, built from the activity number and order code;
        // only the input that receives it differs.
        tv_Donate.setOnClickListener { donateModel.donateOrderInput.value = orderDto() }
        tv_Cancel.setOnClickListener { donateModel.cancelOrderInput.value = orderDto() }
    }

    // A null order code becomes an empty string, so the request still goes out.
    private fun orderDto() = DonateOrderDto(donateListInfo.activityNo, deliverOrderResultInfo.orderCode.orEmpty())

    fun onDonated(resource: Resource<String>) {
        // The code is tested before the status, so a 200 answer moves on whatever the status says.
        if (resource.code == 200) {
            donateModel.machineIdInput.value = deliverOrderResultInfo.orderCode.orEmpty()
        } else if (resource.status != ResourceStatus.LOADING) {
            SimpleToast.show(resource.message)
        }
    }

    fun onDonateStatus(resource: Resource<DonateMachineControlInfo>) {
        val info = resource.data
        // Needs both a 200 code and data; a 200 with no data falls through and shows the message
        // unless it is loading.
        if (resource.code == 200 && info != null) {
            DeliverResultActivity.launchWithActivityNo(this, deliverOrderResultInfo, info.activityNo)
            // Finishing takes this screen off the back stack once the result screen opens.
            finish()
        } else if (resource.status != ResourceStatus.LOADING) {
            SimpleToast.show(resource.message)
        }
    }

    fun onCanceled(resource: Resource<String>) {
        if (resource.code == 200) {
            DeliverResultActivity.launch(this, deliverOrderResultInfo)
            finish()
        } else if (resource.status != ResourceStatus.LOADING) {
            SimpleToast.show(resource.message)
        }
    }
}
