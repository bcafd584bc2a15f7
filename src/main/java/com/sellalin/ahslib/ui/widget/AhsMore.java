/*
 * A constraint layout that gives itself full-width, content-height layout params and then inflates
 * item_home_more into itself.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;

public final class AhsMore extends ConstraintLayout {
    public AhsMore(@NonNull Context context) {
        this(context, null);
    }

    public AhsMore(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The params are set before inflation, so the view already carries a match-parent width
        // when it is created in code without a parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.item_home_more,this);
    }
}
