/*
 * Draws a wrapped drawable with a shape cut out of it. When a non-empty clip path is set, the
 * drawable is drawn into an offscreen layer, the path is erased from that layer with CLEAR, and
 * the layer is composited back. Alpha, color filter and opacity pass straight through to the
 * wrapped drawable.
 */
package com.qualador.ace.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class CutoutDrawable extends Drawable {

    private Drawable drawable;

    private Paint paint;

    private Path clipPath = new Path();


    public CutoutDrawable(Drawable drawable) {
        this.drawable = drawable;
        clipPath.addRect(0,0,0,0, Path.Direction.CW);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
    }

    public void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(getBounds());
        if(clipPath == null || clipPath.isEmpty()){
            drawable.draw(canvas);
            return;
        }
        // The separate layer makes CLEAR erase only the wrapped drawable's pixels, not whatever
        // the canvas already holds underneath.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        drawable.draw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(clipPath, paint);
        // The xfermode is reset because the same paint is passed to saveLayer on the next draw.
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
