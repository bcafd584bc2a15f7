package com.sellalin.ahslib.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 观察者，将位置加上偏移量后转发给被包装的观察者
 */
public class OffsetAdapterDataObserver extends RecyclerView.i_2 {

    /**
     * Positions are forwarded with offset added, so the wrapped observer sees this list's rows
     * placed after offset rows.
     */
    private RecyclerView.i_2 wrapped;
    private int offset = 0;

    public OffsetAdapterDataObserver(@NonNull RecyclerView.i_2 adapterDataObserver, int offset) {
        super();

        this.wrapped = adapterDataObserver;
        this.offset = offset;
    }


    @Override
    public void a() {
        // No position is involved here, so the call is forwarded as is.
        wrapped.a();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        // Only the start position is shifted; the item count passes through unchanged, so offset 2
        // with start 0 and count 3 becomes start 2, count 3.
        wrapped.a(positionStart + offset, itemCount);

    }

    @Override
    public void a(int positionStart, int itemCount, Object payload) {
        wrapped.a(positionStart + offset, itemCount, payload);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        wrapped.b(positionStart + offset, itemCount);
    }

    @Override
    public void c(int positionStart, int itemCount) {
        wrapped.c(positionStart + offset, itemCount);
    }

}
