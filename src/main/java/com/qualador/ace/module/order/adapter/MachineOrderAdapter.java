/*
 * Binds each machine order to a list row: finish time, point name and a two-decimal price, an
 * exception hint and a scrolling tip box shown only when the order flags them, and a cover from
 * the last order image. Tapping the exception hint opens MachineOrderDetailActivity for that
 * order's code. More rows are fetched through the library's load-more support.
 */
package com.qualador.ace.module.order.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.MachineOrderListInfo;
import com.qualador.ace.module.order.MachineOrderDetailActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaweizi.marquee.MarqueeTextView;

public final class MachineOrderAdapter extends BaseQuickAdapter<MachineOrderListInfo, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * layoutResId is the row layout inflated for every item, and no initial data list is passed.
     */
    public MachineOrderAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MachineOrderListInfo item) {
        // getActualPoints must parse as a number and is divided by 100, so "1234" shows as
        // "12.34". A non-numeric value makes parseDouble throw NumberFormatException.
        helper.setText(R.id.tv_orderTime, item.getFinishOrderTime())
                .setText(R.id.tv_machineName, item.getPointName())
                .setText(R.id.tv_price, String.format("%.2f", Double.parseDouble(item.getActualPoints()) / 100));
        // Both branches set visibility because a recycled row keeps whatever state the previous
        // item left on it.
        if (item.isViolateDeliver()) {
            ((TextView) helper.getView(R.id.tv_exception_hint)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.tv_exception_hint)).setVisibility(View.GONE);
        }
        // The last entry of getOrderImages is the cover. An empty list or a blank last URL falls
        // back to the default drawable, which also clears an old image left on a recycled row.
        if (!item.getOrderImages().isEmpty() && !TextUtils.isEmpty(item.getOrderImages().get(item.getOrderImages().size() - 1))) {
            Glide.with(getContext())
                    .load(item.getOrderImages().get(item.getOrderImages().size() - 1))
                    .into((ImageView) helper.getView(R.id.iv_GarbageCover));
        } else {
            ((ImageView) helper.getView(R.id.iv_GarbageCover)).setImageResource(R.drawable.icon_default_garbage_cover);
        }
        // For example, a 10-character tip gets a duration of 24*617 = 14808, and a 30-character
        // tip gets 30*617 = 18510.
        if (!TextUtils.isEmpty(item.getViolateDeliverTips())) {
            ((LinearLayout) helper.getView(R.id.tips_content)).setVisibility(View.VISIBLE);
            // scroll duration grows with the tip length, counting at least 24 characters
            int duration = Math.max(item.getViolateDeliverTips().length(), 24) * 617;
            ((MarqueeTextView) helper.getView(R.id.tv_tips_content)).setText(item.getViolateDeliverTips());
            ((MarqueeTextView) helper.getView(R.id.tv_tips_content)).setRndDuration(duration);
            ((MarqueeTextView) helper.getView(R.id.tv_tips_content)).startScroll();
        } else {
            ((LinearLayout) helper.getView(R.id.tips_content)).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_exception_hint)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The detail screen receives the order's code and isScroll set to true, and the
                // click is reported to the Sensors Data SDK only after the activity is started.
                Intent intent = new Intent(getContext(), MachineOrderDetailActivity.class);
                intent.putExtra("orderCode", item.getOrderCode());
                intent.putExtra("isScroll", true);
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
