/*
 * Hosts two pages in a ViewPager, news first and community second, with two text tabs that switch
 * pages and recolour on selection. An EventBus subscription shows or hides a community ring badge
 * and clears the host activity's community count. Shared-preference flags decide whether a
 * first-visit tip over the community tab appears and whether the host tab layout's xin badge
 * shows. Opening the community page sets the tip flag, which also governs when the ring may
 * appear. The host context must be a BearMainActivity, since several steps cast to it.
 */
package com.qualador.ace.module.fashion

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.AhsApplication
import com.qualador.ace.R
import com.qualador.ace.event.ToggleState
import com.qualador.ace.module.BearMainActivity
import com.qualador.ace.module.community.CommunityFragment
import com.qualador.core.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_fresh_community2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FreshCommunityFragment2 : BaseFragment() {

    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, longer than the view, so events can
        // arrive while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fresh_community2, null)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityRingEvent(event: ToggleState) {
        // Enabling shows the ring only while a view exists and the tip is not visible; disabling
        // hides the ring if present and always hides the activity's community count.
        if (event.enabled) {
            // The ring is only shown while the community tip is hidden
            if (view != null && iv_CommunityTips.visibility != View.VISIBLE) {
                iv_CommunityRing.visibility = View.VISIBLE
            }
        } else {
            iv_CommunityRing?.visibility = View.GONE
            (context as BearMainActivity).tabLayout.communityCount.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment1 = FreshNewsFragment.create()
        val fragment2 = CommunityFragment.newInstance()
        // onViewCreated can run again when the view is recreated, and clearing stops the list from
        // growing past two entries; index 0 is news and index 1 is community, matching the tab
        // click targets below.
        fragments.clear()
        fragments.add(fragment1)
        fragments.add(fragment2)
        tv_Fresh.setOnClickListener {
            vp_FreshCommunity.currentItem = 0
        }
        tv_Community.setOnClickListener {
            vp_FreshCommunity.currentItem = 1
        }
        val adapter = FreshCommunityPagerAdapter(childFragmentManager, fragments)
        vp_FreshCommunity.adapter = adapter
        vp_FreshCommunity.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // Only positions 0 and 1 exist, so each selection recolours both tabs, giving the
            // selected one the highlight colour.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tv_Fresh.setTextColor(resources.getColor(R.color.color_ff7714))
                        tv_Community.setTextColor(Color.parseColor("#737382"))
                    }

                    1 -> {
                        tv_Community.setTextColor(resources.getColor(R.color.color_ff7714))
                        tv_Fresh.setTextColor(Color.parseColor("#737382"))
                        // Storing "1" here hides the tip now, and because the check near the end
                        // of onViewCreated tests for "1", the tip stays hidden on later views.
                        val pref = PreferenceHelper.SharedPrefsBuilder.with(context)
                        pref.edit()
                        pref.putString("communityTips", "1")
                        pref.apply()
                        iv_CommunityTips.visibility = View.GONE
                    }
                }
            }

        })

        // The xin badge stays hidden only when the relevant flag is "1". Not agreed and no pilot
        // seen: homeXin decides. Pilot seen, or user agreed: goodsPilotXin decides. For example,
        // with agreement and goodsPilotXin "0" the badge is shown.
        if (!AhsApplication.getInstance().isUserAgreed) {
            val showGoodsPilot = PreferenceHelper.SharedPrefsBuilder.with(context).getBoolean("showGoodsPilot", false)
            if (!showGoodsPilot) {
                val xin = PreferenceHelper.SharedPrefsBuilder.with(context).getString("homeXin", "0")
                if (xin != "1") {
                    val tabLayout = (context as BearMainActivity).presenter.tabLayout
                    tabLayout?.xin?.visibility = View.VISIBLE
                }
            } else {
                val xin = PreferenceHelper.SharedPrefsBuilder.with(context).getString("goodsPilotXin", "0")
                if (xin == "1") {
                    val tabLayout = (context as BearMainActivity).presenter.tabLayout
                    tabLayout?.xin?.visibility = View.GONE
                } else {
                    val tabLayout = (context as BearMainActivity).presenter.tabLayout
                    tabLayout?.xin?.visibility = View.VISIBLE
                }
            }
        } else {
            val xin = PreferenceHelper.SharedPrefsBuilder.with(context).getString("goodsPilotXin", "0")
            if (xin == "1") {
                val mainActivity = context as BearMainActivity
                mainActivity.presenter.tabLayout?.xin?.visibility = View.GONE
            } else {
                val mainActivity = context as BearMainActivity
                mainActivity.presenter.tabLayout?.xin?.visibility = View.VISIBLE
            }
        }
        // A missing flag reads as "0", so the tip shows until the community page has been opened
        // once.
        val tips = PreferenceHelper.SharedPrefsBuilder.with(context).getString("communityTips", "0")
        if (tips != "1") {
            iv_CommunityTips.visibility = View.VISIBLE
        }
    }


    companion object {

        fun create(): FreshCommunityFragment2 {
            return FreshCommunityFragment2()
        }
    }

}
