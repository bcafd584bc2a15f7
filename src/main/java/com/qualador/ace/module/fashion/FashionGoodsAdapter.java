/*
 * Binds each GoodsListEntry to a row showing the title, selling-point description and a
 * Glide-loaded photo. The description view is hidden when that text is null or empty.
 */
package com.qualador.ace.module.fashion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.GoodsListEntry;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class FashionGoodsAdapter extends BaseQuickAdapter<GoodsListEntry, BaseViewHolder>
        implements LoadMoreModule {

    public FashionGoodsAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntry item) {
        String categoryTitle = item.getTitle();
        // setText returns the holder itself for chaining, so this check passes for any holder and
        // the description is always set.
        BaseViewHolder holder = helper.setText(R.id.tv_home_title, categoryTitle);
        if (holder != null) {
            holder.setText(R.id.tv_home_desc, item.getSellPointDesc());
        }
        Glide.with(getContext()).load(item.getPhotoUrl()).into((ImageView) helper.getView(R.id.iv_home_image));
        //无描述时不显示子标题
        boolean empty = TextUtils.isEmpty(item.getSellPointDesc());
        TextView titleTextView = helper.getView(R.id.tv_home_desc);
        titleTextView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
