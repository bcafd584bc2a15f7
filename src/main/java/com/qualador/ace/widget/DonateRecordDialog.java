/*
 * A full-screen dialog that lists the user's donation records in a RecyclerView. The record list
 * given to the constructor feeds the adapter and is also read by the item click handler. That
 * handler opens the order detail screen for the tapped record's order code and then dismisses the
 * dialog. Two close views also dismiss it, and show does nothing when the host activity is
 * finishing.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.DonateDetailInfo;
import com.qualador.ace.module.donate.DonateRecordAdapter;
import com.qualador.ace.module.order.MachineOrderDetailActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Objects;

public class DonateRecordDialog extends Dialog {

    /**
     * Used to start the detail activity and for the finishing check in show, which casts it to
     * Activity. The dialog must therefore be built from an Activity.
     */
    private Context context;
    private List<DonateDetailInfo.MineDonateRecord> records;

    private ImageView closeView;
    private RecyclerView recyclerView;

    public DonateRecordDialog(Context context, List<DonateDetailInfo.MineDonateRecord> records) {
        super(context, 2131886295);
        this.context = context;
        this.records = records;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the decor view without attaching lets the root keep its layout params
        // until setContentView adds it.
        View v = li.inflate(2131558529, (ViewGroup) getWindow().getDecorView(), false);

        View tapCloseView = v.findViewById(R.id.v_close);
        recyclerView = v.findViewById(R.id.rv);
        closeView = v.findViewById(R.id.iv_close);

        closeView.setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

        tapCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        DonateRecordAdapter adapter = new DonateRecordAdapter(2131558530);
        // position indexes into records, so the list handed to adapter.setNewData below must be
        // that same list, in the same order.
        adapter.setOnItemClickListener((OnItemClickListener) (adapter1, view, position) -> {
            Intent intent = new Intent(context, MachineOrderDetailActivity.class);
            intent.putExtra("orderCode", records.get(position).getOrderCode());
            // The activity is started before dismiss. Because context is an Activity here, no
            // new-task flag is needed on the intent.
            context.startActivity(intent);
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(records);

        setContentView(v);
        // 让Dialog充满屏幕
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Outside taps cancel the dialog, which closes it just as the two close views do.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Showing a dialog for an activity that is finishing can fail on its window token, so show
        // becomes a no-op instead.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // FLAG_NOT_FOCUSABLE is set before super.show() and cleared right after. Keep the order.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
