/*
 * A constraint layout that inflates ahs_complex_bar and exposes its notice icon and a
 * message-count badge. setMessagesCount shows or hides the badge. Every child is reached through
 * findCachedView, which keeps found views in viewCache.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;

import java.util.HashMap;

public final class AhsComplexBar extends ConstraintLayout {
    private HashMap viewCache;

    public AhsComplexBar(@NonNull Context context) {
        this(context, null);
    }

    public AhsComplexBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ahs_complex_bar,this);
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

    @NonNull
    public final AppCompatImageView getNoticeEntrance() {
        AppCompatImageView imageView = (AppCompatImageView)findCachedView(R.id.iv_notice);
        return imageView;
    }
    public final void setMessagesCount(int count) {
        // Only a positive count shows the badge: a count of 5 makes it visible with the text "5",
        // while 0 or any negative value sets it GONE, so it takes no space.
        if (count > 0) {
            TextView messageCount =(TextView)findCachedView(R.id.tv_msg_count);
            messageCount.setVisibility(VISIBLE);
            messageCount =(TextView)findCachedView(R.id.tv_msg_count);
            // String.valueOf is needed because setText given a bare int would treat it as a string
            // resource id.
            messageCount.setText(String.valueOf(count));
        } else {
            TextView messageCount =(TextView)findCachedView(R.id.tv_msg_count);
            messageCount.setVisibility(GONE);
        }
    }
}
