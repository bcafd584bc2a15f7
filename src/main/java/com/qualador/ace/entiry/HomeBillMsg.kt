package com.qualador.ace.entiry

/**
 * 账单消息的实体类
 */
data class HomeBillMsg(val content: String, val type: Int)
