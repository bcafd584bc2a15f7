/*
 * Holds the mutable fields of a withdrawal request, including points and method.
 */
package com.qualador.ace.entiry.dto

import androidx.annotation.Keep

@Keep
data class WithdrawDto(
    var idCardNo: String,
    var points: String,
    var token: String,
    var tradeNo: String,
    var userName: String,
    var withdrawMethod: String
)
