package com.qualador.ace.module.neighbor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.RecentlyCommunityInfo
import com.qualador.ace.entiry.dto.Visible
import com.qualador.core.ui.activity.BaseActivity
import com.sellalin.ahslib.util.DensityUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Picks who may see a goods item: only one of the user's recent communities (visibleRange "0"),
 * that community and 2 km around it ("1"), or 2 km around the user's location (no community).
 * The current choice comes in as extra "address"; the pick goes back as extra "visible" with
 * result 1000 for a community and 1001 for the location.
 */
class WhoCanWatchActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val neighborModel: NeighborViewModel by viewModels { viewModelFactory }

    private var current: Visible? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_who_can_watch)
        AndroidInjection.inject(this)
        current = intent.getParcelableExtra("address")
        findViewById<View>(R.id.iv_Back).setOnClickListener { finish() }
        val prefs = UserPrefs.getInstance()
        val location = findViewById<TextView>(R.id.tv_Address)
        location.text = "距离${prefs.location} 2公里内"
        mark(location, current?.communityCode?.isEmpty() == true)
        location.setOnClickListener {
            pick(1001, Visible("1", "", prefs.lng, prefs.lat, prefs.areaCode, prefs.cityCode, prefs.location))
        }
        neighborModel.recentCommunities.observe(this, Observer { showCommunities(it) })
        neighborModel.recentCommunityRefresh.value = true
    }

    private fun showCommunities(result: Resource<List<RecentlyCommunityInfo>>) {
        val list = findViewById<LinearLayout>(R.id.ll_Communities)
        list.removeAllViews()
        if (result.code != 200) return
        result.data?.forEach { community ->
            for ((range, label) in listOf("0" to "仅本小区", "1" to "小区外2公里内")) {
                val option = TextView(this)
                option.text = "${community.communityName} $label"
                val padding = DensityUtils.dp2px(this, 16f)
                option.setPadding(padding, padding, padding, padding)
                mark(option, current?.communityCode == community.communityCode && current?.visibleRange == range)
                option.setOnClickListener {
                    pick(1000, Visible(range, community.communityCode, "", "", community.areaCode, community.cityCode, community.communityName))
                }
                list.addView(option)
            }
        }
    }

    // The current choice is shown in the accent colour, the others in grey.
    private fun mark(option: TextView, chosen: Boolean) {
        option.setTextColor(if (chosen) resources.getColor(R.color.color_purple_gradient_A) else Color.parseColor("#8B8B9B"))
    }

    private fun pick(resultCode: Int, visible: Visible) {
        setResult(resultCode, Intent().putExtra("visible", visible))
        finish()
    }
}
