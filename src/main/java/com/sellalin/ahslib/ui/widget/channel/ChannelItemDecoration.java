/*
 * Sets the offsets around each channel item. Every item gets a 10dp top offset, and every item
 * except the one at adapter position 0 gets a left gap of spacing dp, so gaps appear only between
 * neighbours.
 */
package com.sellalin.ahslib.ui.widget.channel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelItemDecoration extends RecyclerView.ItemDecoration {
  private int spacing;

  /**
   * spacing is in dp and is converted on every offset request. For example, 12 gives a 12dp gap
   * between items.
   */
  public ChannelItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    Intrinsics.checkParameterIsNotNull(rect, "outRect");
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
    Intrinsics.checkParameterIsNotNull(state, "state");
    rect.top = DensityUtils.dpToPx(view.getContext(), 10.0f);
    // 第一项之外的每一项左侧留出间距
    if (recyclerView.getChildAdapterPosition(view) != 0) {
      rect.left = DensityUtils.dpToPx(view.getContext(), (float) this.spacing);
    }
  }
}
