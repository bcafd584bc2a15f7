/*
 * Pages a fixed list of views and loops endlessly when there are two or more, mapping each pager
 * position onto the list as position modulo size.
 */
package com.qualador.ace.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LoopPagerAdapter extends PagerAdapter {

    private List<View> views;

    public LoopPagerAdapter(List<View> views, Context context) {
        this.views = views;
    }

    // Endless paging when there is more than one view
    @Override
    public int getCount() {
        return views.size() <= 1 ? views.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 views, position 7 maps to view 1. A view can have only one parent, so it is
        // detached from wherever it sits before it is added here.
        View view = views.get(position % views.size());
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        container.addView(views.get(position % views.size()));
        return views.get(position % views.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = views.get(position % views.size());
        // Keep the view when another position that maps onto it is the current page.
        if (container instanceof ViewPager) {
            int current = ((ViewPager) container).getCurrentItem();
            // With 3 views and current item 4, destroying position 1 returns early, because both
            // positions map to view 1.
            if (current != position && views.get(current % views.size()) == view) {
                return;
            }
        }
        container.removeView(view);
    }
}
