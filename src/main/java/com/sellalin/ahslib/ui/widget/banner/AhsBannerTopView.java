/*
 * Builds a header block that inflates its own layout into itself and hands out the child views it
 * contains, chiefly an auto-playing image pager. The constructor stores the Glide request manager,
 * sets full width and content height, inflates the layout, then runs setupBanner. setupBanner
 * rounds and clips the pager on API 21 and above, attaches a BannerPagerAdapter and seeds it with
 * an empty list and a default drawable. Callers later push real items through setBannerImages and
 * control the notice through setNotice and hideNotice. Each child is reached through
 * findCachedView, whose map keeps views found so far.
 */
package com.sellalin.ahslib.ui.widget.banner;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.banner.BannerItem;
import com.sellalin.ahslib.glide.GlideRequests;
import com.sellalin.ahslib.util.DensityUtils;
import com.sellalin.ahslib.ui.widget.AhsComplexBar;
import com.sellalin.ahslib.ui.widget.AhsHomeBillView;
import com.sellalin.ahslib.ui.widget.AhsMore;
import com.sellalin.ahslib.ui.widget.banner.rollviewpager.RollPagerView;
import com.sellalin.ahslib.ui.widget.channel.AhsChannelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AhsBannerTopView extends ConstraintLayout {
    /**
     * Created in setupBanner. If the setter stores null here, setBannerImages does nothing.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * Set in the constructor from a parameter checked non-null, so getGlide's uninitialized path
     * is reached only if this public field is later set to null directly.
     */
    public GlideRequests glide;
    private HashMap viewCache;

    /**
     * For building the view in code, with no XML attributes.
     */
    public AhsBannerTopView(Context context, GlideRequests glideRequests) {
        this(context, glideRequests, (AttributeSet) null);
    }

    public AhsBannerTopView(Context context, GlideRequests glideRequests, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(glideRequests, "glide");
        this.glide = glideRequests;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and a height that follows the
        // inflated content.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        // Attaching to this view is what lets findViewById on this view find the layout's
        // children.
        LayoutInflater.from(context).inflate(R.layout.ahs_banner_top_view, this, true);
        // Must run after the inflate above, because setupBanner looks up R.id.banner inside the
        // inflated layout.
        setupBanner();
    }

    private final void setupBanner() {
        // Outline clipping exists only from API 21, so below it the pager keeps square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            RollPagerView rollPagerView = (RollPagerView) findCachedView(R.id.banner);
            Intrinsics.checkExpressionValueIsNotNull(rollPagerView, "banner");
            // Rounded corners with a 10dp radius
            rollPagerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    Intrinsics.checkParameterIsNotNull(outline, "outline");
                    // The dp value is converted each time the outline is requested, so the radius
                    // follows screen density, unlike a fixed pixel radius.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DensityUtils.dp2px(AhsBannerTopView.this.getContext(), 10.0F));
                }
            });
            RollPagerView rollPagerView2 = (RollPagerView) findCachedView(R.id.banner);
            Intrinsics.checkExpressionValueIsNotNull(rollPagerView2, "banner");
            // Without clipping, the outline would only shape shadows and the pages would still
            // draw square corners.
            rollPagerView2.setClipToOutline(true);
        }
        // The adapter is built around the pager it will feed and is kept in the field so
        // setBannerImages can reach it later.
        this.bannerAdapter = new BannerPagerAdapter((RollPagerView) findCachedView(R.id.banner), getContext());
        ((RollPagerView) findCachedView(R.id.banner)).setAdapter(this.bannerAdapter);
        ((RollPagerView) findCachedView(R.id.banner)).setPlayDelay(3000);
        ((RollPagerView) findCachedView(R.id.banner)).setScrollEnable(true);
        ((RollPagerView) findCachedView(R.id.banner)).setHintView(null);
        // Seeds the adapter with no items and the same default drawable that setBannerImages
        // passes later.
        BannerPagerAdapter bannerPagerAdapter = this.bannerAdapter;
        if (bannerPagerAdapter != null) {
            bannerPagerAdapter.setImages(new ArrayList(), R.drawable.banner_default_bg);
        }
    }

    /**
     * Undone by setNotice, which shows the notice again.
     */
    public final void hideNotice() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.tv_notice);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tv_notice");
        // GONE, so the notice also gives up its layout space, not just its pixels.
        appCompatTextView.setVisibility(View.GONE);
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored, but reads back as a miss, so a missing id is looked
        // up again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final BannerPagerAdapter getBannerAdapter$ahslib_release() {
        return this.bannerAdapter;
    }

    /**
     * Each getter below casts the cached view to its type, so a view of another type under that id
     * throws ClassCastException, and the not-null check throws if the id is absent from the
     * layout.
     */
    public final AhsChannelView getChannelView() {
        AhsChannelView ahsChannelView = (AhsChannelView) findCachedView(R.id.view_channel);
        Intrinsics.checkExpressionValueIsNotNull(ahsChannelView, "view_channel");
        return ahsChannelView;
    }

    /**
     * Throws Kotlin's uninitialized-property exception if the public field holds null. That call
     * always throws, so the throw after it is never reached.
     */
    public final GlideRequests getGlide() {
        GlideRequests glideRequests = this.glide;
        if (glideRequests != null) {
            return glideRequests;
        }
        Intrinsics.throwUninitializedPropertyAccessException("glide");
        throw null;
    }

    public final TextView getLocationText() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.location_text);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "location_text");
        return appCompatTextView;
    }

    /**
     * Returned as a plain View, so callers see none of AhsMore's own methods.
     */
    public final View getMoreMachine() {
        AhsMore ahsMore = (AhsMore) findCachedView(R.id.more);
        Intrinsics.checkExpressionValueIsNotNull(ahsMore, "more");
        return ahsMore;
    }

    public final RollPagerView getPagerView() {
        RollPagerView rollPagerView = (RollPagerView) findCachedView(R.id.banner);
        Intrinsics.checkExpressionValueIsNotNull(rollPagerView, "banner");
        return rollPagerView;
    }

    public final AhsComplexBar getTitleBar() {
        AhsComplexBar ahsComplexBar = (AhsComplexBar) findCachedView(R.id.title_bar);
        Intrinsics.checkExpressionValueIsNotNull(ahsComplexBar, "title_bar");
        return ahsComplexBar;
    }

    public final AhsHomeBillView getUserBillView() {
        AhsHomeBillView ahsHomeBillView = (AhsHomeBillView) findCachedView(R.id.container_bill);
        Intrinsics.checkExpressionValueIsNotNull(ahsHomeBillView, "container_bill");
        return ahsHomeBillView;
    }

    public final void setBannerAdapter$ahslib_release(BannerPagerAdapter bannerPagerAdapter) {
        this.bannerAdapter = bannerPagerAdapter;
    }

    /**
     * A null list is ignored and the current pages stay. An empty list is still passed on, along
     * with the default drawable.
     */
    public final void setBannerImages(List<BannerItem> list) {
        if (list != null) {
            BannerPagerAdapter bannerPagerAdapter = this.bannerAdapter;
            if (bannerPagerAdapter != null) {
                bannerPagerAdapter.setImages(list, R.drawable.banner_default_bg);
            }
        }
    }

    /**
     * Only replaces the field. Nothing built earlier from the old value is updated here.
     */
    public final void setGlide(GlideRequests glideRequests) {
        Intrinsics.checkParameterIsNotNull(glideRequests, "<set-?>");
        this.glide = glideRequests;
    }

    /**
     * Sets the text and makes the notice visible again after hideNotice. An empty string still
     * shows the view.
     */
    public final void setNotice(String str) {
        Intrinsics.checkParameterIsNotNull(str, "notice");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.tv_notice);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tv_notice");
        appCompatTextView.setText(str);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedView(R.id.tv_notice);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "tv_notice");
        appCompatTextView2.setVisibility(View.VISIBLE);
    }
}
