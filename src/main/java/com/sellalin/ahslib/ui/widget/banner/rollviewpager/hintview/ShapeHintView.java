/*
 * Builds a horizontal row of ImageView points, one per page, and marks the current page by
 * swapping point backgrounds. setup must run first. It sizes the points array, asks the subclass
 * for both drawables and selects point 0. After that, setCurrent moves the selection by giving the
 * previous point the normal drawable back.
 */
package com.sellalin.ahslib.ui.widget.banner.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.ahslib.ui.widget.banner.rollviewpager.PageHintView;

/**
 * 这是一个处理指示器的基类
 * 
 */
public abstract class ShapeHintView extends LinearLayout implements PageHintView {
	/**
	 * pageCount stays 0 until setup runs, so a setCurrent call made before setup returns at its
	 * range check and never touches the null array.
	 */
	private int pageCount = 0;
	private int currentIndex = 0;
	private ImageView[] pointViews;
	private Drawable selectedDrawable;
	private Drawable normalDrawable;

	public ShapeHintView(Context context) {
		super(context);
	}

	@Override
	public void setup(int count, int gravity) {
		removeAllViews();
		currentIndex = 0;
		setOrientation(HORIZONTAL);
		// 0: 靠左, 1: 居中, 2: 靠右
		switch (gravity) {
			// A gravity value other than 0, 1 or 2 leaves the layout's gravity unchanged.
			case 0:
				setGravity(Gravity.LEFT | Gravity.CENTER);
				break;
			case 2:
				setGravity(Gravity.RIGHT | Gravity.CENTER);
				break;
			case 1:
				setGravity(Gravity.CENTER);
				break;
		}
		pageCount = count;
		pointViews = new ImageView[pageCount];
		selectedDrawable = createSelectedDrawable();
		normalDrawable = createNormalDrawable();
		for (int i = 0; i < count; i++) {
			pointViews[i] = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp.
			params.setMargins(3, 0, 3, 0);
			pointViews[i].setLayoutParams(params);
			pointViews[i].setBackgroundDrawable(normalDrawable);
			addView(pointViews[i]);
		}
		setCurrent(0);
	}

	@Override
	public void setCurrent(int current) {
		// With 5 pages, indices 0 to 4 are accepted. Values such as 5 or -1 are ignored and the
		// current selection stays.
		if (current < 0 || current > pageCount - 1)
			return;
		pointViews[currentIndex].setBackgroundDrawable(normalDrawable);
		pointViews[current].setBackgroundDrawable(selectedDrawable);
		currentIndex = current;
	}

	// 如果你的点想改变形状和大小，请实现这个方法
	public abstract Drawable createSelectedDrawable();

	// 如果你的点想改变形状和大小，请实现这个方法
	public abstract Drawable createNormalDrawable();

}
