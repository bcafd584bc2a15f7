/*
 * Supplies the two drawables that ShapeHintView puts behind each page point: a wide bar in the
 * focus color for the current page, and a shorter bar in the normal color for every other page.
 */
package com.sellalin.ahslib.ui.widget.banner.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.sellalin.ahslib.util.DensityUtils;

/**
 * 圆点提示示图
 * 
 */
public class ColorPointHintView extends ShapeHintView {
	private int selectedColor;
	private int normalColor;

	public ColorPointHintView(Context context, int focusColor, int normalColor) {
		super(context);
		this.selectedColor = focusColor;
		this.normalColor = normalColor;
	}

	@Override
	public Drawable createSelectedDrawable() {
		// Each call builds a new GradientDrawable, and setup calls this once per setup.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(selectedColor);
		gd.setCornerRadius(DensityUtils.dpToPx(getContext(), 3));
		// The bar is 18dp wide and 3dp high, so the current point is more than twice as wide as an
		// 8dp normal point.
		gd.setSize(DensityUtils.dpToPx(getContext(), 18), DensityUtils.dpToPx(getContext(), 3));
		return gd;
	}

	@Override
	public Drawable createNormalDrawable() {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(normalColor);
		gd.setCornerRadius(DensityUtils.dpToPx(getContext(), 11));
		gd.setSize(DensityUtils.dpToPx(getContext(), 8), DensityUtils.dpToPx(getContext(), 3));
		return gd;
	}
}
