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
import com.qualador.ace.entiry.WithdrawBankCard;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

/**
 * Shows the bank card about to be saved; confirm hands over to the callback, close and cancel only
 * dismiss.
 */
public class BankCardConfirmDialog extends Dialog {

    private TextView bankNameView;
    private TextView bankCardNoView;
    private TextView accountNameView;
    public BankCardConfirmDialogCallback callback;

    public BankCardConfirmDialog(Context context) {
        super(context, R.style.dialog);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.dialog_bank_card_confirm, (ViewGroup) getWindow().getDecorView(), false);

        bankNameView = v.findViewById(R.id.tv_bank_name);
        bankCardNoView = v.findViewById(R.id.tv_bank_card_no);
        accountNameView = v.findViewById(R.id.tv_bank_account_name);

        v.findViewById(R.id.v_close).setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        v.findViewById(R.id.cancelTv).setOnClickListener(clickView -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        v.findViewById(R.id.confirmTv).setOnClickListener(clickView -> {
            callback.onConfirm();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });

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

    public void setWithdrawBankCard(WithdrawBankCard card) {
        bankNameView.setText(card.getBankName());
        bankCardNoView.setText(card.getBankCardNo());
        accountNameView.setText(card.getBankAccountName());
    }

    @Override
    public void show() {
        Objects.requireNonNull(getWindow()).setFlags(8, 8);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface BankCardConfirmDialogCallback {
        void onConfirm();
    }
}
