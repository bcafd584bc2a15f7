package com.qualador.ace.module.fashion;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s;

import java.util.List;

/**
 * Page count and order follow the supplied fragment list, and position indexes it directly. The
 * same instance is returned for a position each time.
 */
public final class FreshCommunityPagerAdapter extends s {
    private List<Fragment> fragments;

    public FreshCommunityPagerAdapter(androidx.fragment.app.l_2 fm, List<Fragment> mlist) {
        super(fm);
        this.fragments = mlist;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }

    @Override
    public Parcelable c() {
        return null;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public int a(Object object) {
        // POSITION_NONE：数据刷新时重建所有页面
        return -2;
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
