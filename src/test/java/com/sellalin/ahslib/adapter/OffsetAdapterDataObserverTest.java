/*
 * Checks that OffsetAdapterDataObserver shifts every position it forwards by its offset and passes
 * counts and payloads unchanged.
 */
package com.sellalin.ahslib.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The city list's rows sit after its header: every change reaches the list one row further down. */
public class OffsetAdapterDataObserverTest {

    @Test
    public void positionsMoveByTheOffset() {
        List<String> seen = new ArrayList<>();
        // With offset 1, insert at 0 becomes 1, remove at 3 becomes 4 and change at 2 becomes 3,
        // each with the same count; the change keeps payload p.
        RecyclerView.AdapterDataObserver offset = new OffsetAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // The inner observer records what reaches it.
            @Override public void onItemRangeInserted(int start, int count) { seen.add("insert " + start + "," + count); }
            @Override public void onItemRangeRemoved(int start, int count) { seen.add("remove " + start + "," + count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { seen.add("change " + start + "," + count + "," + payload); }
        }, 1);
        offset.onItemRangeInserted(0, 2);
        offset.onItemRangeRemoved(3, 1);
        offset.onItemRangeChanged(2, 1, "p");
        assertEquals("[insert 1,2, remove 4,1, change 3,1,p]", seen.toString());
    }
}
