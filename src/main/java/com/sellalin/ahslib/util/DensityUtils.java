package com.sellalin.ahslib.util;

import android.content.Context;

/**
 * dp and sp to pixels, and the screen size in pixels.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel, like a dimension's pixel size.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Truncated toward zero, like a dimension's pixel offset.
     */
    public static int dpToPxOffset(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // the other names callers use
    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    public static int dip2px(Context context, float dp) { return dp2px(context, dp); }

    public static int sp2px(Context context, float sp) { return spToPx(context, sp); }

    public static int screenWidth(Context context) { return getScreenWidth(context); }
}
