package com.qualador.ace.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pages beside the current one are drawn lower: 85 % of the height one page away, growing
 * to full height as they reach the centre.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE)));
    }
}
