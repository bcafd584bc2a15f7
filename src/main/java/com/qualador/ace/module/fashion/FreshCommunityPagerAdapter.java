/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. The base
 * class adds a page's fragment when the page is needed and removes it when the page leaves the
 * retained range.
 */
package com.qualador.ace.module.fashion;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class FreshCommunityPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FreshCommunityPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
        super(fm);
        this.fragments = mlist;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null discards the state the base class would save, so after restoration pages
        // start with no saved fragment state.
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE：数据刷新时重建所有页面
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the listed fragment instance itself, so the same object is handed back each time
        // its page is created again.
        return fragments.get(position);
    }
}
