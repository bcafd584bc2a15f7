package com.qualador.ace.module.neighbor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.bumptech.glide.q.q.c.t;
import com.bumptech.glide.u.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends com.chad.library.a.a.a_2<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId) {
        super(layoutResId, null, 2, null);
    }

    @Override
    protected void a(BaseViewHolder helper, String item) {
        // The "local" entry shows the add icon and hides its clear button. Any other entry is
        // loaded as an image and shows the clear button.
        if (Intrinsics.areEqual((Object) item, (Object) "local")) {
            helper.setImageResource(R.id.ivImage, R.drawable.ic_add);
            ((ImageView) helper.getView(R.id.ivClear)).setVisibility(View.GONE);
        } else {
            com.bumptech.glide.e_2.e(g()).a(item).a(e_2.b(new t(8))).a((ImageView) helper.getView(R.id.ivImage));
            ((ImageView) helper.getView(R.id.ivClear)).setVisibility(View.VISIBLE);
        }
    }
}
