/*
 * A constraint layout that inflates ahs_notification_view and lets callers replace the text of its
 * notification_text child through setContent. findCachedView resolves that child once and reuses
 * it.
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

public final class AhsNotificationView extends ConstraintLayout {
    private HashMap viewCache;

    public AhsNotificationView(@NonNull Context context) {
        this(context, null);
    }

    public AhsNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ahs_notification_view,this);
    }

    public final void setContent(@NonNull String content) {
        // The child is cast to AppCompatTextView but held as a plain TextView, since setting the
        // text needs nothing beyond TextView.
        TextView textView = (AppCompatTextView) findCachedView(R.id.notification_text);
        textView.setText(content);
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        // The cache is created on the first lookup, so a view that never calls setContent never
        // allocates it.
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
