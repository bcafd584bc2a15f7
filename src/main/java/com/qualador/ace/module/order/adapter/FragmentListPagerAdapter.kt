/*
 * Supplies a ViewPager with fragments taken by position from the given list, so the page count
 * always equals the list size. Each fragment returned by the base instantiateItem is recorded in
 * cachedFragments under its position, and that entry is removed when the page is destroyed, before
 * the base class detaches it.
 */
package com.qualador.ace.module.order.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: MutableList<Fragment>
) : FragmentPagerAdapter(fragmentManager) {

    private val cachedFragments = SparseArray<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        cachedFragments.put(position, fragment)
        return fragment
    }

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
