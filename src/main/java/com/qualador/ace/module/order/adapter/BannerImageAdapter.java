/*
 * Banner pager adapter in which every page inflates the order-detail image layout and Glide loads
 * that page's String as the image source.
 */
package com.qualador.ace.module.order.adapter;

import android.widget.ImageView;

import com.qualador.ace.R;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerImageAdapter extends BaseBannerAdapter<String> {


    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, final int position, int pageSize) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
        // Glide is bound to the image view's context, so the request follows that context's
        // lifecycle.
        Glide.with(imageView.getContext()).load(data).into(imageView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_order_detail_img;
    }
}
