/*
 * Shows a full-screen dialog for a withdrawal bank card, with two option rows and an action text,
 * and passes each choice to a Listener. The constructor inflates the layout and wires the clicks
 * once. bindCard then fills the card row, and it must run after setStatus whenever a card is
 * given, because it reads status. The context must be an Activity, since show casts it.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.WithdrawBankCard;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public class BankCardDialog extends Dialog {
    /**
     * Read without a null check in every handler, so setListener must be called before the user
     * can tap.
     */
    private Listener listener;
    private LinearLayout layoutFirst;
    private LinearLayout layoutSecond;
    private TextView bankCardText;
    private TextView actionText;
    private ImageView arrowIcon;
    private ImageView cardIcon;
    private String status;
    private Context context;

    public BankCardDialog(final Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the decor view with attachToRoot false gives the root layout params
        // from that parent without adding it; setContentView adds it below.
        View view = inflater.inflate(R.layout.dialog_bind_card, (ViewGroup) getWindow().getDecorView(), false);

        layoutFirst = view.findViewById(R.id.l_edit);
        layoutSecond = view.findViewById(R.id.l_upgrade);
        bankCardText = view.findViewById(R.id.tv_bank_card);
        actionText = view.findViewById(R.id.tv_cancel);
        arrowIcon = view.findViewById(R.id.iv_right_arrow);
        cardIcon = view.findViewById(R.id.iv_card_index);

        layoutFirst.setOnClickListener(v -> {
            dismiss();
            listener.onFirstOptionClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The root fills the window, so a tap on its empty area dismisses the dialog, while the
        // option rows and the action text consume their own taps.
        view.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        layoutSecond.setOnClickListener(v -> {
            dismiss();
            listener.onSecondOptionClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void bindCard(WithdrawBankCard withdrawBankCard) {
        // With no card, the action text is hidden and its earlier unbind handler is removed, so a
        // reused dialog cannot fire onUnbindClick.
        if (withdrawBankCard == null) {
            actionText.setVisibility(View.INVISIBLE);
            actionText.setOnClickListener(null);
            bankCardText.setText("添加银行卡");
            arrowIcon.setVisibility(View.VISIBLE);
            cardIcon.setVisibility(View.VISIBLE);
            cardIcon.setImageResource(R.drawable.icon_unbind_card);
        } else {
            String bankName = withdrawBankCard.getBankName();
            // Names longer than 12 characters are cut to 12 and four dots are added, so a
            // 15-character name shows its first 12 characters followed by "....".
            if (bankName.length() > 12) {
                bankName = bankName.substring(0, 12) + "....";
            }
            // Spaces are removed before the tail is taken, so "1234 5678" becomes "12345678" and
            // the label ends in "(5678)".
            String bandCardNo = withdrawBankCard.getBankCardNo().replace(" ", "");
            // Only the last four digits of the card number are shown
            String cNum = bandCardNo.substring(bandCardNo.length() - 4);
            bankCardText.setText(bankName + "(" + cNum + ")");
            actionText.setOnClickListener(view -> {
                listener.onUnbindClick();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            actionText.setVisibility(View.VISIBLE);
            // A status of "0" shows only the arrow; any other value shows the bound-card icon
            // without the arrow.
            if (status.equals("0")) {
                cardIcon.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                cardIcon.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                cardIcon.setImageResource(R.drawable.icon_bind_card);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public interface Listener {
        void onUnbindClick();

        void onFirstOptionClick();

        void onSecondOptionClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // A dialog is not shown for an activity that is already finishing; show returns silently.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // The window is flagged non-focusable while super.show adds it, and the flag is then
        // cleared so the window takes focus and input afterwards.
        Objects.requireNonNull(getWindow()).setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
