/*
 * A full-screen action sheet for one item, offering delete, edit (or re-publish) and share. The
 * constructor picks the edit label and share visibility from the status string, and the edit
 * visibility from the delete flag. Each action calls the ActionListener set through
 * setActionListener and then dismisses. Close and cancel only dismiss.
 */
package com.qualador.ace.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualador.ace.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public class ItemActionDialog extends Dialog {

    private View closeView;
    private TextView cancelView;
    private TextView deleteView;
    private TextView shareView;
    private TextView editView;
    private String status;
    private ActionListener actionListener;

    public ItemActionDialog(Context context, int delete, String state) {
        super(context, 2131886295);
        status = state;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(2131558564, (ViewGroup) getWindow().getDecorView(), false);

        deleteView = v.findViewById(R.id.deleteTv);
        cancelView = v.findViewById(R.id.cancelTv);
        editView = v.findViewById(R.id.editTv);
        shareView = v.findViewById(R.id.shareTv);
        closeView = v.findViewById(R.id.v_close);
        // Status "1" shows the edit label and share; "2" and "3" show the re-publish label and
        // hide share; any other value keeps the layout's defaults. state must be non-null, since
        // equals is called on it.
        if (status.equals("1")) {
            editView.setText("编辑");
            shareView.setVisibility(View.VISIBLE);
        } else if (status.equals("2") || status.equals("3")) {
            editView.setText("重新发布");
            shareView.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        deleteView.setOnClickListener(clickView -> {
            // Each action calls the listener before dismiss, so the callback runs while the dialog
            // is still showing. The listener is read at click time, so it only needs to be set
            // before a tap.
            actionListener.onDelete();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        editView.setOnClickListener(clickView -> {
            actionListener.onEdit();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        cancelView.setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        shareView.setOnClickListener(clickView -> {
            actionListener.onShare();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        // delete == 1 hides the edit action whatever the status; any other value shows it. This
        // runs after the status branch, so status "2" with delete 1 hides both re-publish and
        // share, leaving delete, cancel and close.
        if (delete == 1) {
            editView.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.VISIBLE);
        }

        setContentView(v);
        // 让Dialog充满屏幕
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // FLAG_NOT_FOCUSABLE is set before super.show() and cleared right after. Keep the order.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface ActionListener {
        void onShare();

        void onEdit();

        void onDelete();
    }
}
