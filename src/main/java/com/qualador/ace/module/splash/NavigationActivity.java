/*
 * Shows a four-page image walkthrough with a row of dots and leaves for MainActivity when the open
 * button is tapped. onCreate builds each page and its dot together, so the two lists stay
 * index-aligned. It then wires the pager listener, which moves the selected dot through
 * updateIndicator and swaps the dot row for the open button on the last page. onCreate also stores
 * isJumpNavigation = "1", which SplashActivity reads to skip this screen on later launches.
 */
package com.qualador.ace.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sellalin.ahslib.ui.widget.CircleImageView;
import com.sellalin.ahslib.util.DensityUtils;
import com.sellalin.ahslib.util.PreferenceHelper;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.widget.adapter.ViewListPagerAdapter;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationActivity extends BaseActivity {

    /**
     * Built from pageViews in onCreate and null until then.
     */
    public ViewListPagerAdapter pagerAdapter;

    /**
     * Holds one full-screen ImageView per page in display order; pointViews holds the matching dot
     * at the same index.
     */
    private List<View> pageViews = new ArrayList<>();

    private List<CircleImageView> pointViews = new ArrayList<>();

    /**
     * Created lazily by _$_findCachedViewById and keyed by view id.
     */
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558449);
        applyStatusBarStyle(true);

        // Page images in display order. The loop below reads exactly four entries, so the array
        // and the loop bound must change together.
        Integer[] imgIdArray = new Integer[]{2131231056, 2131231058, 2131231057, 2131231055};

        for(int i = 0; i < 4; ++i) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // -1 by -1 is MATCH_PARENT in both directions, so each image fills its pager page.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.setImageResource(imgIdArray[i]);
            this.pageViews.add(view);
            ImageView point = new CircleImageView(this);
            // Each dot is a 10dp square with a 12dp gap on its left, converted to pixels for the
            // screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F));
            params.leftMargin = DensityUtils.dip2px(this, 12.0F);
            point.setLayoutParams((ViewGroup.LayoutParams)params);
            this.pointViews.add((CircleImageView)point);
            ((LinearLayout) _$_findCachedViewById(R.id.ll_Point)).addView((View)point);
        }
        // Marks dot 0 now, because the page-change listener is only registered further down and so
        // cannot style the first page.
        updateIndicator(0);

        this.pagerAdapter = new ViewListPagerAdapter(this.pageViews);
        ViewPager vpPager = (ViewPager) _$_findCachedViewById(R.id.vp_Pager);
        // Throws here if vp_Pager is missing from the layout, rather than failing later on the
        // adapter call.
        Intrinsics.checkExpressionValueIsNotNull(vpPager, "vp_Pager");
        vpPager.setAdapter(this.pagerAdapter);
        ((ViewPager)this._$_findCachedViewById(R.id.vp_Pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                // getPointViews() returns the dot list, whose size equals the page count. On the
                // last page the dots are hidden and the open button is shown; any other page
                // reverses that.
                if(position == getPointViews().size() - 1) {
                    LinearLayout lastLL = (LinearLayout) _$_findCachedViewById(R.id.ll_Point);
                    Intrinsics.checkExpressionValueIsNotNull(lastLL, "ll_Point");
                    lastLL.setVisibility(View.GONE);
                    TextView lastTV = (TextView) _$_findCachedViewById(R.id.tv_Open);
                    Intrinsics.checkExpressionValueIsNotNull(lastTV, "tv_Open");
                    lastTV.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout llPoint = (LinearLayout) _$_findCachedViewById(R.id.ll_Point);
                    Intrinsics.checkExpressionValueIsNotNull(llPoint, "ll_Point");
                    llPoint.setVisibility(View.VISIBLE);
                    TextView tvOpen = (TextView) _$_findCachedViewById(R.id.tv_Open);
                    Intrinsics.checkExpressionValueIsNotNull(tvOpen, "tv_Open");
                    tvOpen.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tv_Open)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                // finish removes this screen, so back from MainActivity does not return to it; the
                // skip flag was already saved in onCreate.
                startActivity(new Intent(NavigationActivity.this, MainActivity.class));
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }

        }));

        // Saved as soon as the screen is created, not when the last page is reached;
        // SplashActivity compares this value with "1".
        PreferenceHelper spBuilder = PreferenceHelper.SharedPrefsBuilder.from(this);
        spBuilder.edit();
        spBuilder.put("isJumpNavigation", "1");
        spBuilder.apply();
    }

    /**
     * Gives the dot at position the first drawable and every other dot the second. For example,
     * position 2 of 4 marks dot 2 only, and a position outside 0..3 leaves every dot on the second
     * drawable.
     */
    public final void updateIndicator(int position) {
        int i = 0;
        for(int size = this.pointViews.size(); i < size; ++i) {
             pointViews.get(i).setImageResource((i == position) ? 2131231227 : 2131231228);
        }
    }

    /**
     * Looks the view up once and reuses it. A null result is stored too, but get then returns null
     * for it, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Read by the page listener, which uses its size as the page count.
     */
    public final List<CircleImageView> getPointViews() {
        return pointViews;
    }

}
