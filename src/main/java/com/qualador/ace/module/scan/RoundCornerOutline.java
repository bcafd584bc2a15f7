/*
 * Gives the view it is set on an outline the size of that view, with corners rounded by a fixed
 * radius of 30.
 */
package com.qualador.ace.module.scan;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundCornerOutline extends ViewOutlineProvider {
    RoundCornerOutline() {
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(outline, "outline");
        // The radius is in raw pixels, not dp, so the rounding looks smaller on denser screens.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30.0f);
    }
}
