package com.qualador.ace.entiry

/**
 * 参与活动---部分字段
 *
* */
data class DonateOrderInfo(
    var decibelPlanActivityName: String,
    var decibelPlanActivityNo: String
)
