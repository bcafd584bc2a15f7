/*
 * Screen that shows one news image full width. onCreate sets the layout, fills in the navigation
 * bar (title text, back icon that closes the screen), sets the status bar colour, then reads the
 * "imgUrl" extra and loads it with Glide. When the drawable arrives, the image view's height is
 * recomputed from the picture's aspect ratio before the drawable is set. Views are looked up
 * through a small per-activity id cache.
 */
package com.qualador.ace.module.AFLNews;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public final class NewsDetailActivity extends BaseActivity {
    /**
     * Maps view ids to views found with findViewById; created on first use.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for an id, looking it up and caching it on a miss; a null lookup
     * result is stored but searched again next time, since get returns null either way.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558451);
        ((AhsCommonNavigationBar)this.findCachedViewById(R.id.news_Title)).getTitle().setText("详情");
        ((AhsCommonNavigationBar)this.findCachedViewById(R.id.news_Title)).getLeftIcon().setImageResource(2131623989);
        ((AhsCommonNavigationBar)this.findCachedViewById(R.id.news_Title)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                // The activity is finished first and the click is then reported to the analytics
                // helper with the clicked view.
                NewsDetailActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        this.setStatusBarColor(2131099837);
        Intent intent = this.getIntent();
        // Read as a plain Object so Glide's load accepts whatever type the sender put under
        // "imgUrl".
        Object imgUrl = intent.getExtras().get("imgUrl");
        Glide.with(this).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // scale the image to the screen width, keeping its aspect ratio
                int width = DensityUtils.getScreenWidth(NewsDetailActivity.this);
                // Multiplying before dividing keeps integer precision: an 800x600 picture on a
                // 1080-pixel-wide screen gives 600*1080/800 = 810.
                int height = resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth();
                ImageView imageView = (ImageView)NewsDetailActivity.this.findCachedViewById(R.id.iv_NewsDetail);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The existing layout params object is changed in place, and the drawable is set
                // right after.
                layoutParams.width = width;
                layoutParams.height = height;
                ((ImageView)NewsDetailActivity.this.findCachedViewById(R.id.iv_NewsDetail)).setImageDrawable(resource);
            }
        });
    }

}
