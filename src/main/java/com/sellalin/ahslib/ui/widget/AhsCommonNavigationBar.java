/*
 * A constraint layout that inflates ahs_common_navigation_bar and hands out its title text, left
 * arrow icon, right-hand text and title container through typed getters. Each getter resolves its
 * child through the findCachedView id cache. The bar sets no content itself; callers such as
 * AhsApplyOpenView write into the returned views.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;

import java.util.HashMap;

/**
 * Navigation bar with a left icon, a title and right-hand text.
 */
public final class AhsCommonNavigationBar extends ConstraintLayout {
    private HashMap viewCache;

    public AhsCommonNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public AhsCommonNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // No setup follows the inflate, so every child keeps the values from the layout until a
        // caller changes them through a getter.
        LayoutInflater.from(context).inflate(R.layout.ahs_common_navigation_bar,this);
    }

    public final AppCompatTextView getTitle() {
        // The cast expects the layout's title id to be an AppCompatTextView; after the first
        // non-null hit the same instance is returned from the cache.
        AppCompatTextView title = (AppCompatTextView) findCachedView(R.id.title);
        return title;
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        if(viewCache == null){
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id) ;
        if(view == null){
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final AppCompatImageView getLeftIcon() {
        AppCompatImageView image = (AppCompatImageView)findCachedView(R.id.arrow_left);
        return image;
    }

    public final AppCompatTextView getRightText() {
        AppCompatTextView right = (AppCompatTextView)findCachedView(R.id.arrow_right_text);
        return right;
    }

    public final ConstraintLayout getTitleView() {
        ConstraintLayout titleView = (ConstraintLayout)findCachedView(R.id.cl_Title);
        return titleView;
    }
}
