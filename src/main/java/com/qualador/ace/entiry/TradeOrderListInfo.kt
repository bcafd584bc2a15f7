/*
 * Holds one trade order's data and has no logic of its own. The order owns a list of OrderDetail
 * lines. Each line carries one QualityInspectionReport, which holds the inspected Items, a
 * ResultItems grade and a list of attachments. The order also holds one
 * CommercialSortingQIReportVO. Every point, weight, percentage and timestamp is kept as a String,
 * so any sum or comparison must parse the values first.
 */
package com.qualador.ace.entiry

/**
 * As a data class, equals, hashCode and copy use every constructor property, but the nested types
 * are plain classes: two orders compare equal only when orderDetails and
 * commercialSortingQIReportVO hold the same instances, and copy shares those nested objects rather
 * than duplicating them.
 */
data class TradeOrderListInfo(
    val orderCode: String,
    val receivePoints: String,
    val orderType: String,
    //订单状态：-1-取消或作废，0-已下单待审核，1-已下单待配送，2-待上门/待邮寄，3-已上门/已妥投，4-已积分待支付（用户点击确认）,5-已完成，34-已库房签收，35-已分拣，36-取消待退件，37-退回待签收，39-拒收/拒退待签收，40-无人接件，41-不可接返，42-快递签收，43-客户拖延,44-区域营业仓分拣完成，46-已终止
    val orderStatus: String,
    val orderPoints: String,
    val actualPoints: String,
    val actualConsumePoints: String,
    val isViolateDeliver: Boolean,
    val violateDeliverConsumePoints: String,
    val orderImages: List<String>,
    val resourceName: String,
    val resourceCode: String,
    val finishOrderTime: String,
    val pointIssueTime: String,
    val pointName: String,
    val pointCode: String,
    //小区名称
    val communityName: String,
    //小区sysCode
    val communityCode: String,
    val areaName: String,
    val areaCode: String,
    val pointChannel: String,
    //单据累计加项
    val totalAddPoints: String,
    //单据累计减项
    val totalConsumePoints: String,
    //当前订单下明细信息
    val orderDetails: List<OrderDetail>,
    val commercialSortingQIReportVO: CommercialSortingQIReportVO,
    val pointTransMode: String,
    val cancelOrderTime: String


) {

    /**
     * One order line, linked to its order by orderCode; its fields are var, so a line can be
     * edited in place, which a copied order sharing this instance would also see.
     */
    class OrderDetail(
        // 订单code
        var orderCode: String,
        // 回收单价
        var unitPoint: String,
        // 回收单位
        var unitName: String,
        // skuCode
        var barCode: String,
        // 资源code
        var resourceCode: String,
        // 回收品
        var resourceName: String,
        // sku
        var unitCode: String,
        // 属性code
        var unitPropertyCode: String,
        // 属性名称
        var unitPropertyName: String,
        // 下单数量
        var count: String,
        // 下单积分
        var totalPoint: String,
        // 下单重量
        var receiveWeight: String,
        // 实际重量
        var receivePoint: String,
        //终检重量
        var finalWeight: String,
        //终检积分，该积分为抹零之前的积分
        var finalPoint: String,
        //抽检减项积分（负数）
        var qiPoint: String,
        // 货补积分
        var promotionPoint: String,
        //质检加项积分，为正数
        var addPoints: String,
        //质检减项积分，为负数
        var consumePoints: String,
        //最终SKU
        var finalSkuName: String,
        var qualityInspectionReport: QualityInspectionReport
    )

    /**
     * Inspection result for a single order line, tied back through orderDetailId; items and
     * resultItems are inner-class instances, so they can only be built against an existing
     * TradeOrderListInfo.
     */
    class QualityInspectionReport(
        //质检报告id
        var code: String,
        //订单详情id
        var orderDetailId: String,
        //质检仓库编码
        var warehouseCode: String,
        //质检仓库名称
        var warehouseName: String,
        //质检创建时间
        var createDt: String,
        //质检开始时间
        var startDt: String,
        //质检对象
        var items: Items,
        //质检结果
        var resultItems: ResultItems,
        //质检附件
        var attachmentDTOList: List<AttachmentDTOList>
    )

    /**
     * Declared inner, so construction needs an enclosing order, as in order.Items(...), and each
     * instance keeps a hidden reference to that order; percentages are stored as text.
     */
    inner class Items(
        //sku结算编码
        var skuCode: String,
        //sku结算名称
        var skuName: String,
        //前端下单重量
        var orderWeight: String,
        //前端实际重量
        var receiveWeight: String,
        //质检净重
        var weight: String,
        //杂物重量（含包装物重量）
        var impurityWeight: String,
        //终检净重
        var finishWeight: String,
        //含杂 %
        var impurity: String,
        //含水 %
        var watery: String,
        //含混板 %
        var mixedBoard: String,
        //违规 %
        var violation: String,
        //其他 %
        var other: String,
        //不洁 %
        var uncleanliness: String,
        //浸湿纸板 %
        var soakedCardboard: String,
        //书刊杂志 %
        var booksNewspapers: String,
        //抽检金额
        var impurityWeightDeducted: String
    )

    /**
     * Also inner, with the same enclosing-order rule as Items; it carries only the grade string.
     */
    inner class ResultItems(
        //结果等级
        var level: String

    )

    /**
     * One file attached to an inspection report; sourceCode points back to that report's code.
     */
    class AttachmentDTOList(
        //附件地址
        var attachmentUrl: String,
        var sourceType: String,
        //质检报告id
        var sourceCode: String,
        //附件类型(0-附件，1-视频)
        var type: String
    )

    /**
     * Order-level sorting figures, held once per order and separate from the per-line inspection
     * reports.
     */
    class CommercialSortingQIReportVO(
        // 自有资源压舱物
        var ballastWeight: String,
        //剔除物总重量
        var impurityRemovalWeight: String,
        var createDt: String
    )

}
