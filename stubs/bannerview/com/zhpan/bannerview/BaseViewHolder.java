// Stand-in for BannerViewPager's BaseViewHolder: one page's view.
package com.zhpan.bannerview;

import android.view.View;

/**
 * A plain holder, whereas the library's extends RecyclerView.ViewHolder.
 */
public class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        return (V) itemView.findViewById(viewId);
    }
}
