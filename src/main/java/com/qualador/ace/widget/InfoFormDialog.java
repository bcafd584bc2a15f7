/*
 * A full-screen form that collects name, ID card number, phone number and gender and passes them
 * to an OnSubmitListener. Gender is held in a string field that the two option views set ("1" for
 * male, "0" for female, empty until one is tapped). Each option's handler restyles both options so
 * the tapped one looks selected. Submit requires every field to be filled and the phone to have 11
 * characters, showing a toast otherwise. It then trims the texts and calls the listener. show
 * schedules the soft keyboard to open, then shows the window unless the activity is finishing.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.util.SimpleToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

/**
 * 此类是提交信息的弹窗
 */
public class InfoFormDialog extends Dialog {

    /**
     * Must be an Activity, because show casts it for the finishing check and for the input method
     * lookup.
     */
    private Context context;
    private OnSubmitListener submitListener;
    private View closeView;
    private TextView submitView;
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private RelativeLayout maleOption;
    private RelativeLayout femaleOption;
    private ImageView maleCheck;
    private ImageView femaleCheck;
    private TextView maleLabel;
    private TextView femaleLabel;
    /**
     * Empty means no gender has been picked yet; both the submit check and hasInput test for that.
     */
    private String gender = "";

    public InfoFormDialog(Context context) {
        super(context, 2131886295);
        this.context = context;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(2131558495, (ViewGroup) getWindow().getDecorView(), false);

        maleCheck = v.findViewById(R.id.iv_male_check);
        femaleCheck = v.findViewById(R.id.iv_female_check);
        submitView = v.findViewById(R.id.submitTv);
        maleOption = v.findViewById(R.id.male_option);
        femaleOption = v.findViewById(R.id.female_option);
        maleLabel = v.findViewById(R.id.male_label);
        femaleLabel = v.findViewById(R.id.female_label);
        nameEdit = v.findViewById(R.id.et_name);
        idCardEdit = v.findViewById(R.id.et_id_card);
        phoneEdit = v.findViewById(R.id.et_phone_number);
        closeView = v.findViewById(2131363110);

        nameEdit.setFocusable(true);
        // Focus goes to the name field at construction, so the keyboard that show opens has a
        // field to type into.
        nameEdit.requestFocus();

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Male is stored as "1" and styled as selected while female is reset, so repeated
                // taps leave the same state.
                gender = "1";
                maleCheck.setVisibility(View.VISIBLE);
                femaleCheck.setVisibility(View.GONE);
                maleLabel.setTextColor(0xFF23BEFF);
                femaleLabel.setTextColor(context.getResources().getColor(2131099829));
                maleOption.setBackgroundResource(2131231241);
                femaleOption.setBackgroundResource(2131231214);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The same as the male handler but with "0"; switching sides only swaps which
                // option carries the selected style.
                gender = "0";
                femaleCheck.setVisibility(View.VISIBLE);
                maleCheck.setVisibility(View.GONE);
                femaleLabel.setTextColor(0xFF23BEFF);
                maleLabel.setTextColor(context.getResources().getColor(2131099829));
                femaleOption.setBackgroundResource(2131231241);
                maleOption.setBackgroundResource(2131231214);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // TextUtils.isEmpty only catches zero-length text, so a field holding only spaces
                // passes here and is submitted as an empty string after trim.
                if (TextUtils.isEmpty(nameEdit.getText()) ||
                        TextUtils.isEmpty(idCardEdit.getText()) ||
                        TextUtils.isEmpty(phoneEdit.getText()) ||
                        TextUtils.isEmpty(gender)) {
                    SimpleToast.INSTANCE.showDefaultToast("请完善信息后再提交");
                } else {
                    // The length is counted on the untrimmed text, so an 11-digit number followed
                    // by a space counts as 12 characters and is rejected.
                    if (phoneEdit.getText().toString().length() != 11) {
                        SimpleToast.INSTANCE.showDefaultToast("手机号错误");
                    } else {
                        // Texts are trimmed only after validation. The dialog stays open after the
                        // listener returns, so closing it is left to the caller.
                        String nameStr = nameEdit.getText().toString().trim();
                        String idCardStr = idCardEdit.getText().toString().trim();
                        String phoneStr = phoneEdit.getText().toString().trim();
                        // setOnSubmitListener must have been called before the user can reach this
                        // branch.
                        submitListener.onSubmit(nameStr, idCardStr, phoneStr, gender);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setContentView(v);
        // 让Dialog充满屏幕
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Unlike the other dialogs here, outside taps do not cancel this form; the close view and
        // the back key still close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the trimmed name when the raw text is non-empty, otherwise the fixed prompt text. A
     * name of only spaces therefore returns an empty string.
     */
    public String getEditNameText() {
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
            return nameEdit.getText().toString().trim();
        }
        return "请填写真实姓名";
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * True once anything has been typed or a gender picked. For example, a chosen gender with all
     * three text fields blank still counts as input.
     */
    public boolean hasInput() {
        return !TextUtils.isEmpty(nameEdit.getText()) || !TextUtils.isEmpty(idCardEdit.getText()) || !TextUtils.isEmpty(phoneEdit.getText()) || !TextUtils.isEmpty(gender);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The keyboard toggle is posted with a 100 ms delay so it runs after super.show below has
        // put the window up. The no-arg Handler uses the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) ((Activity) context).getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
            }
        }, 100);
        if (((Activity) context).isFinishing()) {
            return;
        }
        // FLAG_NOT_FOCUSABLE is set before super.show() and cleared right after. Keep these calls
        // paired and in this order.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface OnSubmitListener {
        void onSubmit(String name, String idCard, String phone, String gender);
    }
}
