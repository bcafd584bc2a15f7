package com.qualador.ace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a watermark into the bottom right corner of a copy of an image.
 */
public final class BitmapWatermark {
    private BitmapWatermark() {
    }

    /**
     * The watermark keeps rightDp and bottomDp from the right and bottom edges. The source is not
     * changed.
     */
    public static Bitmap addWatermark(Context context, Bitmap source, Bitmap watermark, int rightDp, int bottomDp) {
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, result.getWidth() - watermark.getWidth() - rightDp * density,
                result.getHeight() - watermark.getHeight() - bottomDp * density, null);
        return result;
    }
}
