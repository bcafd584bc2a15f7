/*
 * Draws a banner page counter. The setters store the radius, the text size and the circle colour.
 * onMeasure sizes the view to the circle's diameter, and onDraw paints the circle and then the
 * one-based page text centred on it, reading the position and page count from BaseIndicatorView.
 */
package com.qualador.ace.module.order.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * Banner page counter: a filled circle with "current/total" in its centre, e.g. "2/5".
 */
public final class FigureIndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int textSize;
    private int backgroundColor;

    public FigureIndicatorView(Context context) {
        super(context);
        // Centre alignment makes the x given to drawText the middle of the text, so half the width
        // centres it horizontally.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Colours the circle, not the whole view.
     */
    @Override
    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, and a radius of 0 gives a 0×0 view.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(backgroundColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically: ascent -30 and descent 8 give a baseline of h/2 + 11.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        // getCurrentPosition is zero-based, hence the +1: position 1 of 5 pages shows "2/5".
        canvas.drawText((getCurrentPosition() + 1) + "/" + getPageSize(), getWidth() / 2f, baseline, paint);
    }
}
