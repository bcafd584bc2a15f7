/*
 * A constraint layout that only inflates ahs_home_bill_view into itself; it has only the
 * context-plus-attributes constructor, so it is built from XML or with an explicit AttributeSet.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;

public final class AhsHomeBillView extends ConstraintLayout {
    public AhsHomeBillView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ahs_home_bill_view,this);
    }
}
