/*
 * On every scroll state change, this asks the staggered grid manager to recompute span
 * assignments, so cells of varying height can be re-placed across columns.
 */
package com.qualador.ace.module.community

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RecyclerScrollListener : RecyclerView.OnScrollListener {

    private lateinit var manager: StaggeredGridLayoutManager

    constructor(staggeredGridLayoutManager: StaggeredGridLayoutManager) : super() {
        manager = staggeredGridLayoutManager
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        manager.invalidateSpanAssignments()
    }

}
