package com.qualador.ace.entiry

/**
 *                 参数名    描述    类型  备注
 *                 orderCode	机台信息订单编码	string
 *                 orderType	订单类型（SELFSERVICE: 自助 ATTEDANT: 有服务人员）	string
 *                 orderStatus	订单当前状态  string
 *                 orderPoints	订单积分（可赚取的总积分）	string
 *                 actualPoints	订单实际积分（已取得的积分）	string
 *                 orderDetails	订单垃圾明细	array
 *                 orderDetails[].unitPoint	回收单价	string
 *                 orderDetails[].unitName	垃圾名称	string
 *                 orderDetails[].count	垃圾重量（克）	string
 *                 orderDetails[].orderPoint	订单积分	string
 *                 orderDetails[].totalPoint	总小计	string
 *                 orderImages	订单机台照片	array
 *                 actualConsumePoints	实际积分（已获得积分）	string
 *                 isViolateDeliver	是否违规投放	boolean
 *                 violateDeliverConsumePoints	违规投放消扣	string
 *                 violateDelivers[]	违规投放数据列表	array
 *                 violateDelivers[].handleTime	提交时间	string
 *                 violateDelivers[].handleResult	处理结果	string
 *                 violateDelivers[].handleReason	处理原因	string
 *                 violateDelivers[].remark	原因说明	string
 *                 violateDelivers[].consumePoints	消扣积分	string
 *                 violateDelivers[].recheckTaskNo	复检任务编号	string
 *                 violateDelivers[].handleDetails[]	违规处理详情	array
 *                 violateDelivers[].handleDetails[].tagCircleImage	违规投放标记的点	string
 *                 violateDelivers[].handleDetails[].tagCircleRemark	标记点的说明	string
 *                 violateDelivers[].handleDetails[].tagCircleImageList	标记图片列表	array	可为空
 */
data class MachineOrderListInfo(
    val orderCode: String,
    val orderType: String,
    val orderStatus: String,
    val orderPoints: String,
    val actualPoints: String,
    val actualConsumePoints: String,
    val isViolateDeliver: Boolean,
    // 拼装的违规取件说明数据
    val violateDeliverConsumePoints: String,
    val orderImages: List<String>,
    // 拼装的机台详情数据
    val resourceName: String,
    val resourceCode: String,
    val finishOrderTime: String,
    val pointName: String,
    val pointCode: String,
    val communityName: String,
    val communityCode: String,
    val areaName: String,
    val areaCode: String,
    val orderDetails: List<OrderDetail>,
    // 拼装的积分详情数据
    val promotions: List<Promotion>,
    val violateDelivers: List<ViolateDeliver>,
    // 违规取件底部的温馨提醒
    val violateDeliverTips: String,
    var decibelPlanActivityName: String,
    var decibelPlanActivityNo: String,
    // 离线单提前扣减 退还积分
    var offlinePromotionCostVO: OfflinePromotionCostVO
) {

    /**
     * Defaults of 20 advance-deducted and 30 refunded points apply only when a value is omitted.
     * As an inner class, every instance is tied to an outer MachineOrderListInfo instance.
     */
    inner class OfflinePromotionCostVO(
        var advancePoints: Int = 20,
        var backPoints: Int = 30
    )

    // 拼装的积分详情数据
    inner class Promotion(
        var addedPoints: String,
        var type: String
    )

    /**
     * Plain class, not data class, so equality is by identity, and the outer data class's equality
     * over orderDetails compares these by reference. Numbers stay strings; count is weight in
     * grams.
     */
    inner class OrderDetail(
        var unitPoint: String,
        var unitName: String,
        var count: String,
        var orderPoint: String,
        var totalPoint: String
    )

    /**
     * handleDetails is non-null, so an entry without details needs an empty list. consumePoints is
     * the deduction for this one entry.
     */
    inner class ViolateDeliver(
        var handleTime: String,
        var handleResult: String,
        var handleReason: String,
        var remark: String,
        var consumePoints: String,
        var recheckTaskNo: String,
        var handleDetails: List<HandleDetail>
    )

    /**
     * tagCircleImageList alone is nullable, so callers must treat null apart from an empty list.
     */
    inner class HandleDetail(
        var tagCircleImage: String,
        var tagCircleRemark: String,
        var tagCircleImageList: List<String>?
    )
}
