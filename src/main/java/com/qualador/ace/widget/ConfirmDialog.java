/*
 * A full-screen confirm dialog. The constructor inflates the layout, wires the close, cancel and
 * confirm clicks, and then stretches the window to match the screen. Only the confirm click
 * reaches the caller, through the OnConfirmListener passed to setConfirmListener; close and cancel
 * just dismiss. Each click is also reported for analytics after the dialog's own work.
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

public class ConfirmDialog extends Dialog {

    private View closeView;
    private TextView cancelView;
    private TextView confirmView;
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context, 2131886295);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the decor view with attachToRoot false lets the root's layout params
        // resolve without attaching it; setContentView below is what adds it.
        View v = li.inflate(2131558509, (ViewGroup) getWindow().getDecorView(), false);

        confirmView = v.findViewById(R.id.confirmTv);
        cancelView = v.findViewById(R.id.cancelTv);
        closeView = v.findViewById(R.id.v_close);

        closeView.setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        // The listener runs before dismiss, so the callback sees the dialog still showing. It is
        // read at click time, so setConfirmListener may be called at any point before the user
        // taps confirm.
        confirmView.setOnClickListener(clickView -> {
            confirmListener.onConfirm();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        cancelView.setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        setContentView(v);
        // 让Dialog充满屏幕
        final Window window = getWindow();
        // getAttributes hands back the window's params, and the edits only take effect once they
        // are written back through setAttributes.
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // FLAG_NOT_FOCUSABLE is set before super.show() and cleared right after, the same pairing
        // as the other dialogs. Keep the order.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
