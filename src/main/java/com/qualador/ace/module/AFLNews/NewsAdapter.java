/*
 * List adapter that binds a news item to its row, showing the title and release time as text and
 * loading the head image into the row's image view through Glide.
 */
package com.qualador.ace.module.AFLNews;

import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.AFLNews;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class NewsAdapter extends BaseQuickAdapter<AFLNews.News, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AFLNews.News item) {
        BaseViewHolder holder = helper.setText(R.id.tv_NewsTitle, item.getTitle());
        // The setter returns the same holder so calls can chain; the time is only set when that
        // return is not null.
        if (holder != null) {
            holder.setText(R.id.tv_NewsTime, item.getReleaseTime());
        }

        // Glide loads the image asynchronously with its corners rounded at a radius of 20 pixels,
        // and the image view is located by id in the recycled row.
        Glide.with(this.getContext()).load(item.getHeadImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView)helper.getView(R.id.iv_NewsImage));
    }

    public NewsAdapter(int layout) {
        super(layout);
    }
}
