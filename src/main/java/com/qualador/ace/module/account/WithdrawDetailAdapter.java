/*
 * Binds withdrawal progress log entries into a timeline list. convert writes each entry's status
 * text and time, then chooses marker and divider visibility from the row's adapter position: the
 * first row gets the light marker without its divider, every later row gets the dark marker with
 * it, and the last row hides its bottom item_divider.
 */
package com.qualador.ace.module.account;

import android.view.View;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.WithdrawDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawDetailAdapter extends BaseQuickAdapter<WithdrawDetailInfo.WithdrawTransLogs, BaseViewHolder> {

    public WithdrawDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawDetailInfo.WithdrawTransLogs item) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        Intrinsics.checkParameterIsNotNull(item, "item");

        BaseViewHolder holder = helper.setText(R.id.status, item.getTransStatusDesc());
        if (holder != null) {
            holder.setText(R.id.time, item.getTransTime());
        }
        // Both branches set every view explicitly because a recycled row keeps the visibility left
        // by the entry it showed before.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.divider).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.light)).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.dark)).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divider).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.light)).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.dark)).setVisibility(View.VISIBLE);
        }

        // the last entry has no divider below it
        int lastIndex = getData().size() - 1;
        View dv = helper.getView(R.id.item_divider);
        // With a single entry, position 0 is also the last index, so that row shows the light
        // marker and neither divider.
        if (helper.getAdapterPosition() == lastIndex) {
            dv.setVisibility(View.GONE);
        } else {
            dv.setVisibility(View.VISIBLE);
        }
    }
}
