/*
 * Shows a full-screen customer service dialog with three actions: an online chat page opened in
 * CommonWebActivity, a phone dialer with a number filled in, and cancel. A tap on the background
 * root also dismisses it. The context must be an Activity, since show casts it and both actions
 * start activities from it.
 */
package com.qualador.ace.widget.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public class ServiceDialog extends Dialog {

    private TextView onlineServiceText;
    private TextView cancelText;
    private TextView phoneText;
    private Context context;

    public ServiceDialog(final Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the root only takes its layout params from the decor view;
        // setContentView adds it below.
        View view = inflater.inflate(R.layout.dialog_service, (ViewGroup) getWindow().getDecorView(), false);
        onlineServiceText = view.findViewById(R.id.tv_online_service);
        cancelText = view.findViewById(R.id.tv_service_cancel);
        phoneText = view.findViewById(R.id.tv_phone);

        cancelText.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        view.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        onlineServiceText.setOnClickListener(v -> {
            // The web activity receives the page address and a title as Bundle extras under the
            // keys "url" and "title". The activity is started before the dialog is dismissed.
            Intent intent = new Intent(context, CommonWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url",
                    "https://chat.example/im_client/?web_plugin_id=WEB_PLUGIN_ID&group_id=GROUP_ID&channel=CHANNEL");
            bundle.putString("title", "在线客服");
            intent.putExtras(bundle);
            this.context.startActivity(intent);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        phoneText.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            this.context.startActivity(intent);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setContentView(view);
        // MATCH_PARENT in both directions spreads the window over the whole screen, so the root's
        // own click listener serves as the outside-tap dismiss.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // A finishing activity gets no dialog, and show returns silently.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // The window is added while non-focusable and made focusable again once it is shown, so
        // its buttons still respond.
        Objects.requireNonNull(getWindow()).setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
