/*
 * Wraps another RecyclerView adapter data observer and forwards each change event to it with every
 * position shifted by a fixed offset. Events from one adapter can then land at the right rows of a
 * larger list that shows that adapter's items starting at the offset.
 */
package com.sellalin.ahslib.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 观察者，将位置加上偏移量后转发给被包装的观察者
 */
public class OffsetAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    private RecyclerView.AdapterDataObserver wrapped;
    /**
     * Added to every forwarded position. For example, with offset 3 a change at local position 0
     * reaches the wrapped observer as position 3.
     */
    private int offset = 0;

    public OffsetAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver adapterDataObserver, int offset) {
        super();

        this.wrapped = adapterDataObserver;
        this.offset = offset;
    }


    /**
     * A full change carries no positions, so it is passed on unchanged.
     */
    @Override
    public void onChanged() {
        wrapped.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapped.onItemRangeChanged(positionStart + offset, itemCount);

    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        wrapped.onItemRangeChanged(positionStart + offset, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapped.onItemRangeInserted(positionStart + offset, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapped.onItemRangeRemoved(positionStart + offset, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Both ends of a move are shifted by the same offset. With offset 2, a move from 1 to 4 is
        // forwarded as a move from 3 to 6, and the item count is left as it is.
        wrapped.onItemRangeMoved(fromPosition + offset, toPosition + offset, itemCount);
    }

}
