/*
 * Backs a tabbed ViewPager from two lists matched by index: page i shows fragments[i] and uses
 * tabList[i] as its tab title. tabList therefore needs at least as many entries as fragments, or
 * getPageTitle throws IndexOutOfBoundsException. Pages the base class instantiates are tracked in
 * cachedFragments by position and removed when destroyed.
 */
package com.qualador.ace.module.order.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * List Tab Pager Adapter
 *
 */
class TabFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: MutableList<Fragment>,
    private val tabList: MutableList<String>
) : FragmentPagerAdapter(fragmentManager) {

    private val cachedFragments = SparseArray<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        cachedFragments.put(position, fragment)
        return fragment
    }

    /**
     * The base class calls this only when no fragment for this position is already held by the
     * FragmentManager.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        if (cachedFragments.get(position) != null) {
            cachedFragments.remove(position)
        }
        super.destroyItem(container, position, view)
    }
}
