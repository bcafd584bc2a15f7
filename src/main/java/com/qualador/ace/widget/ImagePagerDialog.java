/*
 * Shows a full-screen, swipeable gallery of watermarked images, built either from trade order
 * attachments labeled by source type or from plain URL strings. Each constructor builds one page
 * view per image up front and starts a Glide load for it. It then hands the pages to
 * ViewListPagerAdapter and opens at the given position. When a load finishes, the listener turns
 * the drawable into a bitmap with toBitmap, stamps the ic_waterprint image on it through
 * BitmapWatermark and shows the result. Tapping a page or its photo dismisses the dialog.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.R;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.util.BitmapWatermark;
import com.qualador.ace.widget.adapter.ViewListPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 图片分页预览对话框
 */
public class ImagePagerDialog extends Dialog {
    /**
     * Pages in list order, one per image; the adapter receives this list, so index i here is pager
     * position i.
     */
    private List<View> views = new ArrayList<>();
    private Context context;
    private ViewPager viewPager;
    /**
     * Only the attachment constructor sets this, and only the URL constructor sets urls, so one of
     * the two stays null.
     */
    private List<TradeOrderListInfo.AttachmentDTOList> attachments;
    private List<String> urls;

    /**
     * position is a zero-based index into attachments.
     */
    public ImagePagerDialog(Context context, List<TradeOrderListInfo.AttachmentDTOList> attachments, int position) {
        super(context, R.style.dialog);
        this.context = context;
        this.attachments = attachments;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_image_pager, (ViewGroup) getWindow().getDecorView(), false);
        viewPager = layout.findViewById(R.id.view_pager);
        // Every page is built and every load is started here, not lazily as the user swipes.
        for (int i = 0; i < attachments.size(); i++) {
            View pagerView = LayoutInflater.from(context).inflate(R.layout.picture_preview_item, null);
            // Tapping the page outside the photo closes the dialog.
            pagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            TextView indexStatusText = pagerView.findViewById(R.id.indexStatus);
            TextView statusText = pagerView.findViewById(R.id.status);
            // i+1 is added before the string is joined, so the first of three pages reads 1/3
            // rather than 01/3.
            indexStatusText.setText(i+1 + "/" + attachments.size());
            TradeOrderListInfo.AttachmentDTOList attachment = attachments.get(i);
            // Source types 1, 2 and 3 pick the status label. Any other value, including null,
            // leaves the status view as the layout set it.
            if ("1".equals(attachment.getSourceType())) {
                statusText.setText("质检后");
            }
            if ("2".equals(attachment.getSourceType())) {
                statusText.setText("违禁物框");
            }
            if ("3".equals(attachment.getSourceType())) {
                statusText.setText("质检前");
            }
            PhotoView photoView = pagerView.findViewById(R.id.pagerImage);
            // Taps on the photo itself go to PhotoView's own listener, which also dismisses.
            photoView.setOnPhotoTapListener((view, x, y) -> dismiss());
            // The listener captures this page's PhotoView, so each watermarked bitmap lands on its
            // own page.
            Glide.with(context).load(attachments.get(i).getAttachmentUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap sourceBitmap;
                    Bitmap watermarkBitmap;

                    // Non-bitmap drawables are drawn onto a bitmap first.
                    sourceBitmap = toBitmap(e);
                    // The watermark drawable is decoded anew for each load that finishes.
                    watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_waterprint);
                    final Bitmap finalBmp = BitmapWatermark.addWatermark(
                            context,
                            sourceBitmap,
                            watermarkBitmap,
                            4,
                            4);
                    photoView.setImageBitmap(finalBmp);
                    // Returning true tells Glide the resource was handled, so it does not also set
                    // the unwatermarked drawable on the target.
                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d("onLoadFailed", "onLoadFailed");
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false;
                }
            }).into(photoView);
            views.add(pagerView);
        }
        // The page set is fixed at construction; the adapter serves this list.
        viewPager.setAdapter(new ViewListPagerAdapter(views));
        // An offscreen limit equal to the page count tells the pager to keep all pages retained
        // instead of dropping those far from the current one.
        viewPager.setOffscreenPageLimit(attachments.size());
        // Set after the adapter, because the pager needs its items before it can move to position.
        viewPager.setCurrentItem(position);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // A tap outside the content also cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the same pages from plain URL strings, with position indexing urls; pages get only
     * the index label, with no source-type status.
     */
    public ImagePagerDialog(Context context, List<String> urls, int position, boolean isAfter) {
        super(context, R.style.dialog);
        this.context = context;
        this.urls = urls;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_image_pager, (ViewGroup) getWindow().getDecorView(), false);
        viewPager = layout.findViewById(R.id.view_pager);
        for (int i = 0; i < urls.size(); i++) {
            View pagerView = LayoutInflater.from(context).inflate(R.layout.picture_preview_item, null);
            pagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            TextView indexStatusText = pagerView.findViewById(R.id.indexStatus);
            // As above, the first of two pages reads 1/2.
            indexStatusText.setText(i+1 + "/" + urls.size());
            PhotoView photoView = pagerView.findViewById(R.id.pagerImage);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    dismiss();
                }
            });
            // Uses the same watermark flow as the attachment pages; the true returned below keeps
            // Glide from showing the raw image.
            Glide.with(context).load(urls.get(i)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap sourceBitmap;
                    Bitmap watermarkBitmap;
                    sourceBitmap = toBitmap(e);
                    watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_waterprint);
                    final Bitmap finalBmp = BitmapWatermark.addWatermark(
                            context,
                            sourceBitmap,
                            watermarkBitmap,
                            4,
                            4);
                    photoView.setImageBitmap(finalBmp);
                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d("onLoadFailed", "onLoadFailed");
                    return false;
                }
            }).into(photoView);
            views.add(pagerView);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(views));
        viewPager.setOffscreenPageLimit(urls.size());
        viewPager.setCurrentItem(position);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /** The drawable's bitmap, or, for another drawable type, the drawable drawn into a new one. */
    static Bitmap toBitmap(Drawable d) {
        // The caller gets the very bitmap the drawable holds, not a new one.
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        // Drawables with no intrinsic size report -1, which Math.max raises to 1, so a -1 by -1
        // drawable yields a 1 by 1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()),
                Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Bounds set to the full canvas make the drawable fill the new bitmap, whatever bounds it
        // had before.
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);
        return b;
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
        // Focus is allowed again once the window has been added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
