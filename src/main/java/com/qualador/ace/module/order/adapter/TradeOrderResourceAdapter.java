/*
 * Binds one order detail to a row showing its resource name and its count followed by 千克. The
 * divider is visible only on the first row.
 */
package com.qualador.ace.module.order.adapter;

import android.view.View;

import com.qualador.ace.R;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class TradeOrderResourceAdapter extends BaseQuickAdapter<TradeOrderListInfo.OrderDetail, BaseViewHolder> {

    public TradeOrderResourceAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeOrderListInfo.OrderDetail item) {
        BaseViewHolder resourceName = helper.setText(R.id.tv_resource_name, item.getResourceName());
        if (resourceName != null) {
            resourceName.setText(R.id.tv_resource_number, item.getCount() + "千克");
        }
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is detached or
        // adapter updates are pending, so the divider is hidden in that case too.
        int layoutPosition = helper.getAdapterPosition();
        helper.getView(R.id.v_line).setVisibility(layoutPosition == 0 ? View.VISIBLE : View.GONE);
    }

}
