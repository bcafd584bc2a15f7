/*
 * Wraps whatever background the layout got from XML, or a transparent color when it has none, in a
 * CutoutDrawable at construction. Later it hands that drawable a rounded-rectangle path built from
 * a child view's bounds, so clipToRoundRect relies on the constructor having created clipDrawable
 * first.
 */
package com.qualador.ace.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.util.DensityUtils;

public class CustomLayout extends ConstraintLayout {


    private CutoutDrawable clipDrawable;
    private Context context;

    public CustomLayout(Context context) {
        super(context);
        this.context=context;
        initDrawable(context,null,0);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        this.initDrawable(context,attrs,0);
    }
    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        this.initDrawable(context,attrs,defStyleAttr);
    }

    /**
     * Runs from every constructor after super has applied the XML attributes, so getBackground
     * already returns any background set in the layout file; attrs and defStyleAttr are not read.
     */
    @SuppressLint("NewApi")
    private void initDrawable(Context context, AttributeSet attrs, int defStyleAttr){
        Drawable background = getBackground();
        clipDrawable=new CutoutDrawable(background != null ? background : new ColorDrawable(Color.TRANSPARENT));
        setBackground(clipDrawable);
    }
    /**
     * Builds the box from the view's position in its own parent, e.g. left 10, top 20, width 100,
     * height 50 gives 10,20 to 110,70, with both corner radii passed through DensityUtils.dp2px. A
     * null view builds no path and keeps the previous clip path.
     */
    @SuppressLint("NewApi")
    public void clipToRoundRect(View view,float radius){
        Path path = null;
        if (view != null) {
            path = new Path();
            path.addRoundRect(view.getLeft(), view.getTop(), view.getLeft()+view.getWidth(), view.getTop()+view.getHeight(),
                    DensityUtils.dp2px(context,radius), DensityUtils.dp2px(context,radius), Path.Direction.CW
            );
            Log.d("view.getLeft()==",view.getLeft()+"");
            Log.d("view.getTop()==",view.getTop()+"");
            Log.d("view.getRight()==",view.getRight()+"");
            Log.d("view.getBottom()==",view.getBottom()+"");
        }

        if (path != null) {
            clipDrawable.setClipPath(path);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
