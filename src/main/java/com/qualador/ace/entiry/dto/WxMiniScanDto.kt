/*
 * Holds immutable scan data with expiry, signature, token and trade number.
 */
package com.qualador.ace.entiry.dto

data class WxMiniScanDto(
    val expireAt: Long,
    val handwareCode: String,
    val sign: String,
    val token: String,
    val tradeNo: String
)
