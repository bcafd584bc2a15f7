package com.qualador.ace.module.AFLNews;

import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.AFLNews;
import com.bumptech.glide.q.q.c.t;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds one news row: title, release time and head image.
 */
public final class NewsAdapter extends com.chad.library.a.a.a_2<AFLNews.News, BaseViewHolder> {
    @Override
    protected void a(BaseViewHolder helper, AFLNews.News item) {
        BaseViewHolder holder = helper.setText(R.id.tv_NewsTitle, item.getTitle());
        // Release time is set only when setText hands back a non-null holder.
        if (holder != null) {
            holder.setText(R.id.tv_NewsTime, item.getReleaseTime());
        }

        com.bumptech.glide.e_2.e(this.g()).a(item.getHeadImage()).a(com.bumptech.glide.u.e_2.b(new t(20))).a((ImageView)helper.getView(R.id.iv_NewsImage));
    }

    public NewsAdapter(int layout) {
        super(layout, null, 2, null);
    }
}
