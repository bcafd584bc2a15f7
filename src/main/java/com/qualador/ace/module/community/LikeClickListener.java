/*
 * Handles taps on the like area: a logged-in user with a non-empty phone number praises through
 * the activity with the entry's code and current praise state, and anyone else is sent to
 * WXEntryActivity. Each tap is tracked either way.
 */
package com.qualador.ace.module.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qualador.ace.entiry.CommunityDetailEntry;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class LikeClickListener implements View.OnClickListener {
    /**
     * The entry captured when the detail was shown supplies the praise state sent.
     */
    final CommunityDetailEntry entry;    final CommunityDetailActivity activity;

    LikeClickListener(CommunityDetailEntry entry, CommunityDetailActivity activity) {
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (UserPrefs.getInstance().getLoginStatus() && !TextUtils.isEmpty(UserPrefs.getInstance().getTel())) {
            activity.praise(entry.getCode(), entry.getHasPraise());
        } else {
            activity.startActivity(new Intent(activity, WXEntryActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
