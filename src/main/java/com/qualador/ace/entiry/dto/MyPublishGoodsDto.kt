package com.qualador.ace.entiry.dto

/**
 * Paging values are Strings here, unlike the Int paging in GoodsInfoDto.
 */
data class MyPublishGoodsDto (
    val status: String,//发布状态
    val pageIndex: String,//分页参数
    val pageSize: String//分页参数
)
