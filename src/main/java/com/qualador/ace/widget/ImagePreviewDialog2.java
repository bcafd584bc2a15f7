/*
 * Shows one image from a URL in a full-screen, zoomable PhotoView and stamps the ic_waterprint
 * image on it once Glide finishes loading. The load listener converts the drawable through
 * ImagePagerDialog.toBitmap, adds the watermark with BitmapWatermark and sets the result itself.
 * Tapping the photo or outside it dismisses the dialog, and show() skips display when the host
 * Activity is finishing.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qualador.ace.R;
import com.qualador.ace.util.BitmapWatermark;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Objects;

/**
 * 图片预览对话框
 */
public class ImagePreviewDialog2 extends Dialog {
    /**
     * Must be an Activity, because show() casts it.
     */
    private Context context;
    private PhotoView photoView;

    public ImagePreviewDialog2(Context context, String url) {
        super(context, R.style.dialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the decor view for layout parameters only; setContentView attaches it.
        View layout = inflater.inflate(R.layout.dialog_image_preview_2, (ViewGroup) getWindow().getDecorView(), false);
        photoView = layout.findViewById(R.id.iv_image2);
        photoView.setOnPhotoTapListener((view, x, y) -> dismiss());
        // The load starts in the constructor, so the image may already be arriving before show()
        // runs.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap sourceBitmap;
                Bitmap watermarkBitmap;

                // Any drawable type is watermarked, drawn into a bitmap if it holds none.
                sourceBitmap = ImagePagerDialog.toBitmap(e);
                // The watermark drawable is decoded on every successful load.
                watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_waterprint);
                final Bitmap finalBmp = BitmapWatermark.addWatermark(context, sourceBitmap, watermarkBitmap, 4, 4);
                photoView.setImageBitmap(finalBmp);
                // True stops Glide from also putting the unwatermarked drawable into photoView.
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.d("onLoadFailed", "onLoadFailed");
                // False hands the failure back to Glide's normal error handling on the target.
                return false;
            }
        }).into(photoView);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Outside taps cancel the dialog, in addition to photo taps.
        setCanceledOnTouchOutside(true);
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
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
