/*
 * A full-screen image viewer. For each URL the constructor inflates one page with an "n/total"
 * counter and an image loaded by Glide. It collects the pages into a list and gives that list to a
 * ViewPager, which opens at the requested index. Tapping any page dismisses the dialog, and show
 * does nothing when the host activity is finishing.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;
import com.qualador.ace.widget.adapter.ViewListPagerAdapter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 图片查看器，可以一次预览多张图片
 *
 */
public class ImagePreviewDialog extends Dialog {

    private ViewPager viewPager;
    private Context context;
    /**
     * Page views in URL order. The pager adapter receives this list, so index i is both page i and
     * image i.
     */
    private List<View> views = new ArrayList<>();
    private List<String> imageUrls;

    public ImagePreviewDialog(Context context, List<String> imageUrls, int currentIndex) {
        super(context, 2131886295);
        this.context = context;
        this.imageUrls = imageUrls;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(2131558578, (ViewGroup) getWindow().getDecorView(), false);

        viewPager = v.findViewById(R.id.vp);

        for (int i = 0; i < this.imageUrls.size(); i++) {
            View view = LayoutInflater.from(context).inflate(2131558531, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView textView = view.findViewById(R.id.image_num);
            // The counter is 1-based: with three URLs the first page reads "1/3" and the last
            // reads "3/3".
            textView.setText((i + 1) + "/" + imageUrls.size());
            ImageView image = (ImageView) view.findViewById(R.id.image);
            ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            // Each image gets the full screen height in pixels, whatever height the layout file
            // gives it.
            constraintLayout.height = DensityUtils.getScreenHeight(context);
            image.setLayoutParams(constraintLayout);
            // Glide is bound to context, so loads follow the host's lifecycle. Every page's load
            // starts here, before the dialog is shown.
            Glide.with(context)
                    .load(this.imageUrls.get(i))
                    .into(image);
            views.add(view);
        }

        viewPager.setAdapter(new ViewListPagerAdapter(views));
        // Keeping as many offscreen pages as there are images means the pager never tears a page
        // down, so each loaded image stays in place while swiping.
        viewPager.setOffscreenPageLimit(imageUrls.size());
        // ViewPager clamps an out-of-range currentIndex to the nearest valid page.
        viewPager.setCurrentItem(currentIndex);
        setContentView(v);
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

}
