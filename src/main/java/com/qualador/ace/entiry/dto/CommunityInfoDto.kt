/*
 * Immutable holder of a user's name, age bracket, phone and time-availability answer, each kept as
 * a string.
 */
package com.qualador.ace.entiry.dto

data class CommunityInfoDto(
        // 用户姓名
        val userName: String,
        // 年龄阶段
        val userAge: String,
        // 联系电话
        val userPhone: String,
        // 是否有足够的时间进行上门回收
        val isTimeEnough: String
)
