/*
 * Hosts three pages, new fashion, fresh news and community, in a ViewPager with three text tabs
 * that switch pages and are recoloured on selection. Opening the community page stores the
 * communityTips preference, which stops the tips image from being shown again. A ToggleState event
 * from the EventBus shows or hides the community ring image and can hide the host activity's
 * community count. On view creation it also sets the host activity's xin view from the
 * user-agreement flag and stored preferences; the host is cast to BearMainActivity throughout.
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
import kotlinx.android.synthetic.main.fr_fresh_community.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FreshCommunityFragment : BaseFragment() {

    /**
     * Insertion order fixes the ViewPager indices: 0 fashion, 1 fresh news, 2 community, matching
     * the tab clicks and onPageSelected.
     */
    private val fragments = ArrayList<Fragment>()

    companion object {

        fun newInstance(): FreshCommunityFragment {
            return FreshCommunityFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, not just while its view exists, so events
        // can arrive while view is null.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_fresh_community, null)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityRingEvent(event: ToggleState) {
        if (event.enabled) {
            if(view != null && iv_CommunityTips.visibility != View.VISIBLE) {
                iv_CommunityRing.visibility = View.VISIBLE
            }
        } else {
            if (view != null) iv_CommunityRing.visibility = View.GONE
            (context as BearMainActivity).tabLayout.communityCount.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newFashionFragment = NewFashionFragment.create()
        val freshNewsFragment = FreshNewsFragment.create()
        val communityFragment = CommunityFragment.newInstance()
        // onViewCreated runs again whenever the view is recreated while the fragment instance
        // lives on, so the list is cleared first to keep exactly three pages.
        fragments.clear()
        fragments.add(newFashionFragment)
        fragments.add(freshNewsFragment)
        fragments.add(communityFragment)
        tv_Fashion.setOnClickListener { vp_FreshCommunity.currentItem = 0 }
        tv_Fresh.setOnClickListener { vp_FreshCommunity.currentItem = 1 }
        tv_Community.setOnClickListener { vp_FreshCommunity.currentItem = 2 }

        // childFragmentManager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        val freshCommunityPagerAdapter = FreshCommunityPagerAdapter(childFragmentManager, fragments)
        vp_FreshCommunity.adapter = freshCommunityPagerAdapter

        vp_FreshCommunity.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(p0: Int) {
                when (p0) {
                    0 -> {
                        tv_Fashion.setTextColor(resources.getColor(R.color.ace_app_theme_color_dark_blue))
                        tv_Fresh.setTextColor(Color.parseColor("#737382"))
                        tv_Community.setTextColor(Color.parseColor("#737382"))
                    }
                    1 -> {
                        tv_Fresh.setTextColor(resources.getColor(R.color.ace_app_theme_color_dark_blue))
                        tv_Fashion.setTextColor(Color.parseColor("#737382"))
                        tv_Community.setTextColor(Color.parseColor("#737382"))
                    }
                    else -> {
                        tv_Community.setTextColor(resources.getColor(R.color.ace_app_theme_color_dark_blue))
                        tv_Fashion.setTextColor(Color.parseColor("#737382"))
                        tv_Fresh.setTextColor(Color.parseColor("#737382"))
                        val preferences = PreferenceHelper.SharedPrefsBuilder(context)
                        preferences.edit()
                        preferences.putString("communityTips", "1")
                        preferences.apply()
                        iv_CommunityTips.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }
        })

        // Without user agreement and before the goods pilot has been shown, xin is shown unless
        // homeXin is "1", in which case it is left as it is; in every other case goodsPilotXin
        // alone decides: "1" hides it, anything else, including the default "0", shows it.
        if (!AhsApplication.getInstance().isUserAgreed && !PreferenceHelper.SharedPrefsBuilder(context).getBoolean("showGoodsPilot", false)) {
            if (PreferenceHelper.SharedPrefsBuilder(context).getString("homeXin", "0") != "1") {
                (context as BearMainActivity).presenter.tabLayout?.xin?.visibility = View.VISIBLE
            }
        } else if (PreferenceHelper.SharedPrefsBuilder(context).getString("goodsPilotXin", "0") == "1") {
            (context as BearMainActivity).presenter.tabLayout?.xin?.visibility = View.GONE
        } else {
            (context as BearMainActivity).presenter.tabLayout?.xin?.visibility = View.VISIBLE
        }
        // Shows the tips image until the community page has been visited; with no stored value the
        // default "0" makes it visible.
        if (PreferenceHelper.SharedPrefsBuilder(context).getString("communityTips", "0") != "1") {
            iv_CommunityTips.visibility = View.VISIBLE
        }
    }
}
