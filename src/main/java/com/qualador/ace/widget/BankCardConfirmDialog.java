/*
 * Asks the user to confirm a bank card. The constructor inflates the layout and wires the buttons,
 * setWithdrawBankCard fills the three text views, and confirm calls callback before dismissing.
 * callback is read only on the confirm click, so it must be set before the user can press confirm.
 */
package com.qualador.ace.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.WithdrawBankCard;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Shows the bank card about to be saved; confirm hands over to the callback, close and cancel only
 * dismiss.
 */
public class BankCardConfirmDialog extends ConfirmDialog {

    private TextView bankNameView;
    private TextView bankCardNoView;
    private TextView accountNameView;
    /**
     * A public field set by callers and read only when confirm is pressed.
     */
    public BankCardConfirmDialogCallback callback;

    /**
     * ConfirmDialog's window and buttons, on a layout that also shows the card.
     */
    public BankCardConfirmDialog(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_bank_card_confirm, (ViewGroup) getWindow().getDecorView(), false);

        bankNameView = v.findViewById(R.id.tv_bank_name);
        bankCardNoView = v.findViewById(R.id.tv_bank_card_no);
        accountNameView = v.findViewById(R.id.tv_bank_account_name);

        // Close and cancel share one listener, which only dismisses and reports the click.
        for (int id : new int[]{R.id.v_close, R.id.cancelTv}) {
            v.findViewById(id).setOnClickListener(clickView -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
            });
        }
        v.findViewById(R.id.confirmTv).setOnClickListener(clickView -> {
            // The callback runs before dismiss, so the dialog is still showing while it runs.
            callback.onConfirm();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        setContentView(v);
    }

    public void setWithdrawBankCard(WithdrawBankCard card) {
        // Overwrites any earlier card, so this may be called again while the dialog is showing.
        bankNameView.setText(card.getBankName());
        bankCardNoView.setText(card.getBankCardNo());
        accountNameView.setText(card.getBankAccountName());
    }

    public interface BankCardConfirmDialogCallback {
        void onConfirm();
    }
}
