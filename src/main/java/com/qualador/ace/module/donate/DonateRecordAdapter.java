package com.qualador.ace.module.donate;

import com.qualador.ace.R;
import com.qualador.ace.entiry.DonateDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One donation record per row: when it was given and the points it gave (DonateRecordDialog).
 */
public final class DonateRecordAdapter extends BaseQuickAdapter<DonateDetailInfo.MineDonateRecord, BaseViewHolder> {
    public DonateRecordAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DonateDetailInfo.MineDonateRecord item) {
        helper.setText(R.id.tv_donate_time, item.getDonateTime());
        helper.setText(R.id.tv_donate_points, item.getDonatePoints());
    }
}
