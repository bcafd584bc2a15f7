// Stand-in for the zhpan indicator library's IIndicator: follows the banner's pages.
package com.zhpan.indicator.base;

import androidx.viewpager.widget.ViewPager;

public interface IIndicator extends ViewPager.OnPageChangeListener {
    void setPageSize(int pageSize);

    void notifyDataChanged();
}
