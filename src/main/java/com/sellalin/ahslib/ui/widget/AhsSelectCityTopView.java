/*
 * A constraint layout that inflates city_select_top_view at full width and content height. It
 * exposes three children: the city location label, the re-locate text and the current-location
 * background. Each is looked up by id through findCachedView and kept in viewCache after the first
 * hit.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;

import java.util.HashMap;

public final class AhsSelectCityTopView extends ConstraintLayout {
    private HashMap viewCache;

    public AhsSelectCityTopView(@NonNull Context context) {
        this(context, null);
    }

    public AhsSelectCityTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // As in AhsMore, the layout params are set before inflating, so the header spans its
        // parent's width when it is built in code.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.city_select_top_view,this);
    }

    @NonNull
    public final TextView getTitle() {
        TextView view = (AppCompatTextView)findCachedView(R.id.city_location);
        return view;
    }

    @NonNull
    public final TextView getReLocationView() {
        TextView view = (AppCompatTextView)findCachedView(R.id.re_location);
        return view;
    }

    /**
     * Returned without a cast, so any widget class bound to current_bg works here.
     */
    public final View getSelectCurrentLocation() {
        return findCachedView(R.id.current_bg);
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
}
