/*
 * Shows a full-screen dialog from the dialog_close layout whose only control is a close image.
 * Tapping the image dismisses the dialog and reports the click to the Sensors analytics helper.
 * The constructor inflates the layout, wires the button and sizes the window, and show() skips
 * display when the host Activity is finishing.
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

import com.qualador.ace.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

/**
 * 弹框页面
 */
public class CloseDialog extends Dialog {
   /**
    * Must be an Activity, since show() casts it to one.
    */
   private Context context;
   private ImageView closeButton;

    /**
     * 构造方法
     *
     * @param context
     */
   public CloseDialog(Context context) {
       super(context, R.style.dialog);
       this.context = context;
       LayoutInflater inflater = (LayoutInflater) context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Inflated against the decor view for layout parameters only; setContentView attaches it.
       View layout = inflater.inflate(R.layout.dialog_close, (ViewGroup) getWindow().getDecorView(), false);
       closeButton = layout.findViewById(R.id.close_iv);
       closeButton.setOnClickListener(v -> {
           dismiss();
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
       });
       setContentView(layout);
       Window dialogWindow = getWindow();
       WindowManager.LayoutParams lp = dialogWindow.getAttributes();
       // The window fills the screen, with content centered.
       lp.height = WindowManager.LayoutParams.MATCH_PARENT;
       lp.width = WindowManager.LayoutParams.MATCH_PARENT;
       lp.gravity = Gravity.CENTER;
       dialogWindow.setAttributes(lp);
       // Outside taps do not dismiss it; the close image does.
       setCanceledOnTouchOutside(false);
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
        // 显示前暂设为不可获取焦点，显示后恢复
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // Focus is allowed again once the window is up.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
