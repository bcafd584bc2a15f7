/*
 * Describes one account transaction: its serial, type, mode, date, time and point counts before,
 * during and after.
 */
package com.qualador.ace.entiry.dto

/**
 * Only isHaveNo has a default (false); the other twelve properties must be passed on construction.
 */
data class UserAccountDetailEntiry(
        var channelsCode: String,
        var transSerial: String,
        var transPoints: Int,
        var remark: String,
        var transType: String,
        var transDate: String,
        var transAfterPoints: Int,
        var transMode: String,
        var pointAccount: String,
        var transBeforePoints: Int,
        var transTime: String,
        var isHaveNo: Boolean = false,
        var withdrawOrderNo: String
)
