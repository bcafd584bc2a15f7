/*
 * Binds each RecentlyUsedPointsEntry to the PointView with id point_View inside the item layout
 * given to the constructor. The adapter's single event listener is passed to every bound row.
 * setListener must be called before any row is bound, because convert throws while the listener is
 * unset.
 */
package com.qualador.ace.module.machine;

import android.view.View;

import com.qualador.ace.R;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.widget.PointView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RecentlyUsedPointsAdapter extends BaseQuickAdapter<RecentlyUsedPointsEntry, BaseViewHolder> {
  /**
   * One listener shared by every row; it stays unset until setListener is called.
   */
  private PointView.OnViewEventListener listener;

  public final void setListener(PointView.OnViewEventListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
  }

  @Override
  protected void convert(BaseViewHolder helper, RecentlyUsedPointsEntry item) {
    Intrinsics.checkParameterIsNotNull(helper, "helper");
    Intrinsics.checkParameterIsNotNull(item, "item");
    View pointView = helper.getView(R.id.point_View);
    // The cast requires point_View in the item layout to be a PointView, otherwise binding throws
    // ClassCastException.
    PointView view = (PointView)pointView;
    view.setViewContent(item);
    PointView.OnViewEventListener eventListener = this.listener;
    if (eventListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("listener");
      throw null;
    }

    // Set again on every bind, so a recycled row always holds the current listener after
    // setListener is replaced.
    view.setOnViewEventListener(eventListener);
  }

  public RecentlyUsedPointsAdapter(int layoutResId) {
    super(layoutResId);
  }
}
