// Stand-in for Android-PickerView's OptionsPickerView (one column): shows the options on a wheel in a
// dialog with cancel and submit, and hands the chosen index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one column on the platform NumberPicker inside a Dialog, with an empty title. The library
 * draws its own wheel, and outside dialog mode it attaches the picker to the activity's decor view
 * rather than to a Dialog.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> items = new ArrayList<>();
    private int option1;
    private Dialog dialog;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        this.option1 = options.option1;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dismiss();
        final NumberPicker wheel = new NumberPicker(options.context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels come from toString only. The library first uses getPickerViewText for items
            // that implement IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(labels.length - 1, 0));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        wheel.setValue(Math.min(Math.max(option1, 0), wheel.getMaxValue()));
        wheel.setWrapSelectorWheel(options.cyclic1);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the content text size is not applied. The library sets it on its wheel on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    options.context.getResources().getDisplayMetrics()));
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = barText("取消", options.textSizeSubmitCancel);
        TextView title = barText("", options.textSizeTitle);
        title.setTextColor(options.textColorTitle);
        TextView submit = barText("确定", options.textSizeSubmitCancel);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1 = wheel.getValue();
                dismiss();
                if (options.optionsSelectListener != null && !items.isEmpty()) {
                    options.optionsSelectListener.onOptionsSelect(option1, 0, 0, v);
                }
            }
        });

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        root.addView(bar);
        root.addView(wheel);
        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (!options.isDialog && dialog.getWindow() != null) {
            // at the foot of the screen, full width
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String text, int sizeSp) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
