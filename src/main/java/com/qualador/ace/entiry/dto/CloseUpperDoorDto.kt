/*
 * Immutable holder of an order code, an expiry time and a sign, all as strings.
 */
package com.qualador.ace.entiry.dto

data class CloseUpperDoorDto(
        // 上门回收单号
        val code: String,
        // 到期时间
        val expireAt: String,
        // 用户信息加密
        val sign: String
)
