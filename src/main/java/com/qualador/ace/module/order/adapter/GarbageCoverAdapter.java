/*
 * A list adapter binding one order detail per row: quality level, resource name and one cover
 * picture. The cover is the first after-inspection attachment with a URL, and a fixed drawable is
 * shown when there is none.
 */
package com.qualador.ace.module.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Shows the level, name and the first after-inspection picture of a trade order detail.
 */
public final class GarbageCoverAdapter extends BaseQuickAdapter<TradeOrderListInfo.OrderDetail, BaseViewHolder>{

    public GarbageCoverAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeOrderListInfo.OrderDetail item) {
        // The level falls back to "B" when the report, its result items or the level string is
        // null or empty.
        helper.setText(R.id.tv_GarbageLevel, null != item.getQualityInspectionReport() && null != item.getQualityInspectionReport().getResultItems()
                && !TextUtils.isEmpty(item.getQualityInspectionReport().getResultItems().getLevel()) ? item.getQualityInspectionReport().getResultItems().getLevel() : "B");
        helper.setText(R.id.tv_ProductName, item.getResourceName());

        String url = "";

        if (null != item.getQualityInspectionReport() && !item.getQualityInspectionReport().getAttachmentDTOList().isEmpty()) {
            // The URL is only taken while it is still empty, so the first attachment with source
            // type "1" and a non-empty URL wins. For types [3, 1, 1] the middle one is used. An
            // empty URL on a type-"1" entry lets a later one fill it.
            for (int i = 0; i < item.getQualityInspectionReport().getAttachmentDTOList().size(); i++) {
                if (TextUtils.isEmpty(url)) {
                    if ("1".equals(item.getQualityInspectionReport().getAttachmentDTOList().get(i).getSourceType())) {
                        url = item.getQualityInspectionReport().getAttachmentDTOList().get(i).getAttachmentUrl();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into((ImageView) helper.getView(R.id.iv_GarbageOneCover));
        } else {
            // Clearing cancels any pending load left on a recycled view, so an older picture
            // cannot replace the placeholder when it finishes.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_GarbageOneCover));
            ((ImageView) helper.getView(R.id.iv_GarbageOneCover)).setImageResource(R.drawable.bg_bar);
        }

    }

}
