/*
 * Puts four MyPublishGoodsFragment pages in a pager with matching tabs; the statuses and titles
 * arrays are indexed together, so a tab's title and its fragment's status share one position.
 * Fragments that inject through Dagger get the dispatcher from supportFragmentInjector.
 */
package com.qualador.ace.module.neighbor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.qualador.ace.R
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The user's published goods, one MyPublishGoodsFragment tab per status: "0" in review, "1"
 * published, "2" rejected, "3" taken off the shelf.
 */
class MyPublishActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Kept the same length and order as titles; getCount uses this array, so a shorter titles
     * array makes getPageTitle throw.
     */
    private val statuses = arrayOf("0", "1", "2", "3")
    private val titles = arrayOf("审核中", "已发布", "审核不通过", "已下架")

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_publish)
        findViewById<View>(R.id.iv_Back).setOnClickListener { finish() }
        val pager = findViewById<ViewPager>(R.id.vp_Publish)
        // The pager hands each page the visible hint, which makes the page load (onVisible).
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = statuses.size
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
            // position, so status is set once, before the fragment is added.
            override fun getItem(position: Int): Fragment =
                MyPublishGoodsFragment.create().apply { status = statuses[position] }
            override fun getPageTitle(position: Int) = titles[position]
        }
        // Builds the tabs from getPageTitle and keeps the selected tab and the shown page in step.
        findViewById<TabLayout>(R.id.tab_Status).setupWithViewPager(pager)
    }
}
