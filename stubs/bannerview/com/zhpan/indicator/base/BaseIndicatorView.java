// Stand-in for the zhpan indicator library's BaseIndicatorView: keeps the page count and the current
// page; subclasses draw.
package com.zhpan.indicator.base;

import android.content.Context;
import android.view.View;

public class BaseIndicatorView extends View implements IIndicator {
    private int pageSize;
    private int currentPosition;

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** How the indicator slides between pages: the subclass draws each page at once here. */
    public void setSlideMode(int slideMode) {
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }
}
