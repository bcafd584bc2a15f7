/*
 * Holds the detail of one recycling point as mutable data: its location, price, today's counts,
 * the user's totals there and subscription state, with its machines and announcement as inner
 * classes. Every property is a non-null var, so each must be given at construction. The generated
 * equals and copy cover all of them.
 */
package com.qualador.ace.entiry

/**
 * 回收点详情
 */
data class PointDetailInfo(
        // 设备信息
        var machines: List<Machine>,
        // 公告
        var announcement: Announcement,
        // 点位名称
        var pointName: String,
        // 区域名称
        var areaName: String,
        // 街道名称
        var subDistrictName: String,
        // 营业开始时间
        var startOperateTime: String,
        // 点位与用户的距离
        var distance: Double,
        // 点位经度
        var longitude: Double,
        // 点位纬度
        var latitude: Double,
        // 回收点状态
        var status: Int,
        // 今日回收次数
        var todayWasteRemovalTimes: Int,
        // 今日总投递量
        var todayDeliveryTimes: Int,
        // 点位单价
        var price: Int,
        // 用户在本点位的累计投递量
        var userDeliveryTimes: Int,
        // 用户在本点位的累计投递重量
        var userDeliveryWeight: Double,
        // 最近一次回收时间
        var lastWasteRemovalTime: String,
        // 用户订阅状态
        var subscriptionStatus: Int,
        // 点位Id
        var pointCode: String,
        // 点位状态文案
        var placementPointStatusDisplay: PlacementPointStatusDisplay,
        // 是否有弹性价格在生效，false:没有，true:有
        var priceReductionTips: Boolean,
        // 是否为社区大使点位
        var communityAmbassadorPoint: Boolean,
        // 小区或者社区ID
        var communityCode: String
) {

    /**
     * As an inner class, a Machine can only be created from a PointDetailInfo instance and keeps a
     * reference to it. It is not a data class, so two Machines compare by reference, and so do the
     * points that list them.
     */
    inner class Machine(
            var handwareCode: String,
            var fullStatus: String,
            var errorCodeList: List<String>
    )


    /**
     * Also inner and not a data class: it needs an enclosing PointDetailInfo to be created and
     * compares by reference.
     */
    inner class Announcement(
            var code: String,
            var content: String
    )


}
