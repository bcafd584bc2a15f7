package com.qualador.ace.entiry

/**
 * DESC 每周限制类
 */
data class DeliverLimitInfo(
    var curWeight: String,
    var remainingWeight: String,
    var tip: String,
    var weekEndDate: String,
    var tag: String,
    var weekStartDate: String
) {
    // The week's upper limit, shown in the home page's limit dialog (Gson fills it from the answer)
    var maxWeightPerWeek: String? = null
}
