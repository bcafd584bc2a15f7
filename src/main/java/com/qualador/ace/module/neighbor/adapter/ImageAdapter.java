/*
 * Shows a grid of picked images in which the item string "local" marks the add tile. That tile
 * gets the add icon and a hidden clear button. Any other string goes to Glide as an image source
 * with rounded corners and a visible clear button.
 */
package com.qualador.ace.module.neighbor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Intrinsics.areEqual is a null-safe equality check, so a null item goes to the Glide
        // branch.
        if (Intrinsics.areEqual((Object) item, (Object) "local")) {
            helper.setImageResource(R.id.ivImage, R.drawable.ic_add);
            ((ImageView) helper.getView(R.id.ivClear)).setVisibility(View.GONE);
        } else {
            // Both branches set ivClear's visibility because holders are reused, and a holder that
            // last showed the add tile would otherwise keep its clear button hidden.
            Glide.with(getContext()).load(item).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.ivImage));
            ((ImageView) helper.getView(R.id.ivClear)).setVisibility(View.VISIBLE);
        }
    }
}
