// Stand-in for the zhpan indicator library's IIndicator: follows the banner's pages.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);

    void notifyDataChanged();
}
