/*
 * Holds a point's recent delivery activity: a list of recent user orders plus this month's and
 * today's counts.
 */
package com.qualador.ace.entiry

data class PointRecentDeliverInfo(
        var recentlyUserOrderList: List<RecentlyUserOrder>,
        // 本月点位投递用户数量
        var monthlyUserCount: Int,
        // 本月点位投递订单数量
        var monthlyOrderCount: Int,
        // 今日点位投递订单数量
        var todayOrderCount: Int
) {

    /**
     * Inner class, so each order needs an enclosing PointRecentDeliverInfo to be created.
     */
    inner class RecentlyUserOrder(
            // 用户姓名
            var userName: String,
            var userHeadImgUrl: String,
            // 投递时间文案
            var orderTime: String,
            // 投递重量
            var orderWeight: Double
    )

}
