/*
 * Holds a community with its city and area, plus recently used points, each with a last order
 * time.
 */
package com.qualador.ace.entiry

data class RecentlyCommunityInfo(
    val communityCode: String,
    val communityName: String,
    val cityCode: String,
    val cityName: String,
    val areaCode: String,
    val areaName: String,
    val recentlyUsedPoints: List<RecentlyUsedPoints>
) {
    /**
     * As an inner class, each point is built through an existing outer instance and keeps a
     * reference to it.
     */
    inner class RecentlyUsedPoints(
        val pointCode: String,
        val pointName: String,
        val recentlyOrderTime: String
    )
}
