/*
 * Shows an announcement text with its own close button. The text is set once, in the constructor.
 */
package com.qualador.ace.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.ace.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 回收点公告弹框: CloseDialog's full-screen window and show rules, with the announcement's text.
 */
public class AnnouncementDialog extends CloseDialog {

    public AnnouncementDialog(Context context, String content) {
        super(context);
        // Inflating against the decor view with attachToRoot false resolves the root's layout
        // params without adding the layout; setContentView attaches it.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_announcement, (ViewGroup) getWindow().getDecorView(), false);
        ((TextView) layout.findViewById(R.id.tv_content)).setText(content);
        layout.findViewById(R.id.close_iv).setOnClickListener(v -> {
            dismiss();
            // The click is reported to analytics after the dialog is dismissed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(layout);
    }
}
