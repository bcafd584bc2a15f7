/*
 * Order count plus an optional, nullable community rank.
 */
package com.qualador.ace.entiry

data class MineCurrentBillMsg(
        val communityRank: CommunityRank?,
        val orderCount: Int
) {
    /**
     * Inner class, so each rank needs an outer instance.
     */
    inner class CommunityRank(
            val communityName: String,
            val delta: Int,
            val rank: Int
    )
}
