/*
 * Fills each row for a published goods item with its description, formatted price, comment and
 * click counts, publish date and cover image. One status string held by the adapter, not by each
 * item, picks the label on the tvUpDown button for every row.
 */
package com.qualador.ace.module.neighbor.adapter;

import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.MyPublishGoodsInfo;
import com.qualador.ace.util.FormatUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class GoodsAdapter extends BaseQuickAdapter<MyPublishGoodsInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starts empty, so no switch case matches and tvUpDown keeps the text it already has until
     * setStatus is called.
     */
    private String status = "";

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishGoodsInfo item) {
        helper.setText(R.id.tvContent, item.getDesc());
        helper.setText(R.id.tvPrice, FormatUtil.formatPrice(item.getPrice()));
        // Joins two fixed labels with the counts, so a comment count of 3 and a click count of 40
        // give label + "3 · " + label + "40".
        helper.setText(R.id.tvReadAndLeaveMessage, "\u7559\u8a00" + item.getCommentCount() + " \u00b7 \u6d4f\u89c8" + item.getClickCount());
        helper.setText(R.id.tvPublishDate, item.getPublishDate());
        Glide.with(getContext()).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.ivGoods));
        // Status "1" gets one label, while "2" and "3" share another. Any other value sets
        // nothing, so a reused holder keeps whatever label it showed before.
        switch (status) {
            case "1":
                helper.setText(R.id.tvUpDown, "\u7f16\u8f91");
                break;
            case "2":
            case "3":
                helper.setText(R.id.tvUpDown, "\u91cd\u65b0\u53d1\u5e03");
                break;
        }
    }

    /**
     * Only rows bound after this call see the new status, and rows on screen keep their label
     * until the adapter rebinds them.
     */
    public final void setStatus(String statues) {
        this.status = statues;
    }
}
