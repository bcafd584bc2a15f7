package com.qualador.ace.module.donate

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.DonateDetailInfo
import com.qualador.ace.widget.DonateRecordDialog
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_donate_detail.*

/**
 * One donation activity, asked for by the "activityNo" extra: its picture, state, the neighbours'
 * support, and the user's own donations in a record dialog.
 */
class DonateDetailActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val donateModel by viewModels<DonateViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate_detail)
        // Before donateModel is first used: its factory lambda reads viewModelFactory.
        AndroidInjection.inject(this)

        acn_title.title.text = "一分贝"
        acn_title.leftIcon.setImageResource(R.drawable.ic_black_back)
        acn_title.leftIcon.setOnClickListener { finish() }
        setStatusBarColor(R.color.white)

        donateModel.detailResult.observe(this, Observer(this@DonateDetailActivity::renderDetail))
        donateModel.detailIdInput.value = intent.getStringExtra("activityNo")
    }

    fun renderDetail(resource: Resource<DonateDetailInfo>) {
        if (resource.code != 200) return
        val info = resource.data ?: return
        Glide.with(this).load(info.activityImage).into(iv_bg)
        tv_name.text = info.activityName
        // The same labels as the list: 1 collecting, 2 being carried out, 3 finished
        tv_status.text = when (info.activityStatus) {
            "1" -> "募集中"
            "2" -> "实施中"
            "3" -> "已完成"
            else -> ""
        }
        tv_donate_times.text = "${info.donateUserCount} 位邻居支持了 ${info.donateUserTimes} 次，你支持了 ${info.mineDonateTimes} 次"
        tv_region.text = info.activityRegion
        tv_introduce.text = info.activityIntroduce
        tv_record.setOnClickListener { DonateRecordDialog(this, info.mineDonateRecords).show() }
    }
}
