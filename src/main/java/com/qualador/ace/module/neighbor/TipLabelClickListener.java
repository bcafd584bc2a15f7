/*
 * Toggles one label tip on the publish screen: clicking the tip view adds or removes its label
 * code in the activity's labels list and swaps the view's background to match. Each instance is
 * bound to one entry of the tips list by position, and reaches its inflated view through the
 * shared Ref holder.
 */
package com.qualador.ace.module.neighbor;

import android.view.View;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.GoodsTipsInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import kotlin.jvm.internal.Ref;

final class TipLabelClickListener implements View.OnClickListener {
    final List tips;
    final int position;
    final Ref.ObjectRef holder;
    final PublicGoodsActivity activity;

    TipLabelClickListener(List list, int i, Ref.ObjectRef viewRef, PublicGoodsActivity publicGoodsActivity) {
        this.tips = list;
        this.position = i;
        this.holder = viewRef;
        this.activity = publicGoodsActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Whether the code is already in labels, not the current background, decides the
        // direction, so the list and the view stay in step after onGoodsTipsResult rebuilds the
        // row.
        if (this.activity.getLabels().contains(((GoodsTipsInfo) tips.get(position)).getLabelCode())) {
            ((TextView) ((View) holder.element).findViewById(R.id.tv_Tips)).setBackgroundResource(2131231193);
            activity.getLabels().remove(((GoodsTipsInfo) tips.get(position)).getLabelCode());
        } else {
            ((TextView) ((View) holder.element).findViewById(R.id.tv_Tips)).setBackgroundResource(2131231182);
            activity.getLabels().add(((GoodsTipsInfo) tips.get(position)).getLabelCode());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
