/*
 * Every constructor sets the typeface from the asset fonts/LOVERE.ttf, creating a new Typeface for
 * each instance.
 */
package com.qualador.ace.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoverTextView extends AppCompatTextView {

    public LoverTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public LoverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LoverTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Typeface.createFromAsset throws a RuntimeException when the asset is not found, so a missing
     * font file makes view construction fail.
     */
    private void applyFont(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/LOVERE.ttf"));
    }
}
