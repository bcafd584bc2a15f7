package com.qualador.ace.entiry

data class WithdrawDetailInfo(
    var orderStatus: String,
    var exchangeAmount: String,
    var userCode: String,
    var withdrawTransLogs: List<WithdrawTransLogs>
) {
    /**
     * As a nested data class, each log is built without an enclosing WithdrawDetailInfo, and it
     * compares by value.
     */
    data class WithdrawTransLogs(
        var withdrawOrderNo: String,
        var transStatus: String,
        var transStatusDesc: String,
        var transTime: String
    )
}
