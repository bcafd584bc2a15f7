/*
 * Binds one order detail line to a row showing its barcode, its resource name, its total as two
 * decimals, and a weight-times-unit-price line. The barcode view is hidden when the barcode is
 * empty.
 */
package com.qualador.ace.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.util.FormatUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class TradeOrderBarcodeAdapter extends BaseQuickAdapter<TradeOrderListInfo.OrderDetail, BaseViewHolder> {

    public TradeOrderBarcodeAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeOrderListInfo.OrderDetail item) {
        // Each setText returns the holder so the calls can chain. The null checks only end the
        // chain early.
        BaseViewHolder barcode = helper.setText(R.id.tv_orderCode, item.getBarCode());
        if (barcode != null) {
            BaseViewHolder resourceName = barcode.setText(R.id.tv_price_and_garbage_type, item.getResourceName());
            if (resourceName != null) {
                // getTotalPoint and getReceivePoint are divided by 100, so a total of "2550" shows
                // as "25.50" and a unit of "80" shows as "0.80元/千克".
                BaseViewHolder pointSum = resourceName.setText(R.id.tv_price, String.format("%.2f", Double.parseDouble(item.getTotalPoint()) / 100));
                if (pointSum != null) {
                    pointSum.setText(R.id.tv_detail_price, FormatUtil.formatPrice(item.getReceiveWeight()) + "千克x" + String.format("%.2f", Double.parseDouble(item.getReceivePoint()) / 100) + "元/千克");
                }
            }
        }
        // The barcode text is set even when it is empty, so visibility alone decides whether it
        // shows.
        if (TextUtils.isEmpty(item.getBarCode())) {
            ((TextView) helper.getView(R.id.tv_orderCode)).setVisibility(View.GONE);
        } else {
            ((TextView) helper.getView(R.id.tv_orderCode)).setVisibility(View.VISIBLE);
        }
    }

}
