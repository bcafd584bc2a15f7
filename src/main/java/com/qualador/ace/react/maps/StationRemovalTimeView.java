/*
 * Inflates a layout with an icon, content text and time text. The icon and the content text color
 * are picked from the stored "epidemic_switch" preference. Child views are looked up through
 * findCachedView and kept in a map keyed by view id, and setContent and setTime write into the
 * cached text views.
 */
package com.qualador.ace.react.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualador.ace.R;
import com.qualador.ace.util.PreferenceDelegate;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StationRemovalTimeView extends ConstraintLayout {
    private HashMap viewCache;

    public StationRemovalTimeView(Context context) {
        this(context, null);
    }

    public StationRemovalTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(2131558664, this, true);
        // The first icon and color apply only when the key exists and its stored value parses as
        // true, ignoring case. A missing key or a value such as "false" falls through to the
        // second pair.
        if (PreferenceDelegate.Companion.contains("epidemic_switch") && Boolean.parseBoolean(PreferenceDelegate.Companion.get("epidemic_switch", ""))) {
            ((ImageView) findCachedView(R.id.iv_icon)).setImageResource(2131624001);
            ((TextView) findCachedView(R.id.tv_content)).setTextColor(Color.parseColor("#14DD84"));
            // Returning here skips the default icon and color set below.
            return;
        }
        ((ImageView) findCachedView(R.id.iv_icon)).setImageResource(2131624057);
        ((TextView) findCachedView(R.id.tv_content)).setTextColor(Color.parseColor("#23BEFF"));
    }

    /**
     * Creates the cache on the first call. A lookup that finds no view caches null, and since get
     * then returns null, that id is searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final void setContent(String str) {
        Intrinsics.checkParameterIsNotNull(str, "content");
        TextView textView = (TextView) findCachedView(R.id.tv_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_content");
        textView.setText(str);
    }

    public final void setTime(String str) {
        Intrinsics.checkParameterIsNotNull(str, "time");
        TextView textView = (TextView) findCachedView(R.id.tv_time);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_time");
        textView.setText(str);
    }
}
