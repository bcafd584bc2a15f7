package com.qualador.ace.entiry

/**
 * 是否开启试点区域
 *
* */
data class GoodsPilot(
    var userCode: String,
    var isPilot: Boolean
)
