/*
 * Collects two codes in a full-screen dialog and hands them to an OnConfirmListener when confirm
 * is tapped. One TextWatcher is shared by both fields and enables the confirm button only once
 * both are long enough. The second field accepts only ASCII letters and digits. show() focuses the
 * first field and asks for the soft keyboard before displaying. setListener must be called before
 * confirm can be tapped.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.ace.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

/**
 * 编码录入弹框
 */
public class CodeInputDialog extends Dialog {
    private Context context;


    private EditText firstInput;
    private EditText secondInput;
    private ImageView closeButton;
    private TextView confirmButton;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(String code11, String code15);

    }

    /**
     * Runs after every edit to either field, so the button state always reflects both fields
     * together.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Needs at least 2 characters in the first field and at least 16 in the second. For
            // example, lengths 2 and 15 keep confirm disabled, while 2 and 16 enable it. The
            // lengths are of the raw text, before any trimming.
            if (firstInput.getText().toString().length() > 1 && secondInput.getText().toString().length() > 15) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context
     */
    public CodeInputDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_code_input, (ViewGroup) getWindow().getDecorView(), false);
        closeButton = layout.findViewById(R.id.close_iv);
        firstInput = layout.findViewById(R.id.etFirst);
        secondInput = layout.findViewById(R.id.etSecond);
        confirmButton = layout.findViewById(R.id.tvConfirm);
        closeButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Until the first edit, the button's enabled state is whatever the layout declares.
        firstInput.addTextChangedListener(inputWatcher);
        secondInput.addTextChangedListener(inputWatcher);
        confirmButton.setOnClickListener(v -> {
            // The second field's text goes into the first parameter and the first field's into the
            // second, each trimmed; the listener is called without a null check.
            listener.onConfirm(secondInput.getText().toString().trim(), firstInput.getText().toString().trim());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Restricts the characters the field accepts to ASCII letters and digits.
        secondInput.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                // Equals InputType.TYPE_CLASS_TEXT, so the soft keyboard offers a text layout
                // instead of the numeric one DigitsKeyListener defaults to.
                return 0x00000001;
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * 显示弹框
     */
    @Override
    public void show() {
        // 宿主 Activity 已结束时不显示
        if (((Activity) context).isFinishing()) {
            return;
        }
        // KeyboardUtils.showKeyboard posts its toggle 50 ms later, after super.show() below has
        // run, and focus is already on the first field.
        firstInput.requestFocus();
        KeyboardUtils.showKeyboard((Activity) context);
        // 显示前暂设为不可获取焦点，显示后恢复
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
