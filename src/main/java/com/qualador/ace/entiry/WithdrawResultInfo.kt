/*
 * Mutable value record of a withdrawal outcome, compared field by field.
 */
package com.qualador.ace.entiry

data class WithdrawResultInfo(
    var withdrawOrderStatus: String,
    var withdrawOrderNo: String,
    var withdrawMethod: String
)
