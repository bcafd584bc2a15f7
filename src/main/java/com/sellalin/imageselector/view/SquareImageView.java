/*
 * Image view that lays out as a square whose side follows the width it is offered.
 */
package com.sellalin.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes the width spec as the height spec too, so height is measured under the same
     * constraint as width; under an exact 300px width spec the view measures 300 by 300 whatever
     * height its parent asked for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 横纵坐标都设置为横坐标的大小
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
