package com.qualador.ace.entiry

data class WithdrawDetailInfo(
    var orderStatus: String,
    var exchangeAmount: String,
    var userCode: String,
    var withdrawTransLogs: List<WithdrawTransLogs>
) {
    /**
     * As an inner class, each log needs an enclosing WithdrawDetailInfo to be built, and it
     * compares by identity.
     */
    inner class WithdrawTransLogs(
        var withdrawOrderNo: String,
        var transStatus: String,
        var transStatusDesc: String,
        var transTime: String
    )
}
