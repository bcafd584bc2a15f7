/*
 * Shows a screen with a back button that closes it and an image banner that is styled and started
 * once. onCreate sets the layout, wires the back button, then calls setupBanner, which must come
 * after setContentView because every view is found through findCachedView. On API 21 and above the
 * banner is clipped to a rounded outline. On every level it gets a Glide-backed image loader and a
 * fixed list of two image addresses, and is then started.
 */
package com.qualador.ace.module.scan;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sellalin.ahslib.image.BannerImageLoader;
import com.sellalin.ahslib.glide.GlideApp;
import com.sellalin.ahslib.glide.GlideRequests;
import com.qualador.ace.R;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScanDeliverCodeSuccessActivity extends BaseActivity {
    /**
     * Maps view ids to views found so far. It is created on the first lookup.
     */
    private HashMap viewCache;

    private final void setupBanner() {
        // Outlines and clipping to them exist only from API 21, so older devices show square
        // corners.
        if (Build.VERSION.SDK_INT >= 21) {
            Banner banner = (Banner) findCachedView(R.id.deliver_banner);
            Intrinsics.checkExpressionValueIsNotNull(banner, "deliver_banner");
            banner.setOutlineProvider(new RoundCornerOutline());
            Banner banner2 = (Banner) findCachedView(R.id.deliver_banner);
            Intrinsics.checkExpressionValueIsNotNull(banner2, "deliver_banner");
            // Setting the outline provider alone only shapes shadows. Clipping is what cuts the
            // banner's drawn content to the rounded shape.
            banner2.setClipToOutline(true);
        }
        Banner banner3 = (Banner) findCachedView(R.id.deliver_banner);
        GlideRequests glideRequests = GlideApp.with(this);
        Intrinsics.checkExpressionValueIsNotNull(glideRequests, "GlideApp.with(this)");
        // The loader and images are set before start, so the banner has both when it builds its
        // pages.
        banner3.setImageLoader(new BannerImageLoader(glideRequests));
        ((Banner) findCachedView(R.id.deliver_banner)).setImages(CollectionsKt.listOf(new String[]{"http://pic16.nipic.com/20111006/6239936_092702973000_2.jpg", "http://pic16.nipic.com/20111006/6239936_092702973000_2.jpg"}));
        ((Banner) findCachedView(R.id.deliver_banner)).start();
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result from findViewById is stored too, but a stored null reads back as a miss,
        // so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scan_deliver_code_success);
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // finish runs first, then the click is reported to the analytics helper.
                ScanDeliverCodeSuccessActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Runs after setContentView, since the banner is looked up in the layout set there.
        setupBanner();
    }
}
