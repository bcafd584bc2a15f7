/*
 * Groups the sort order, visible range, city code, longitude and latitude as strings, and integer
 * paging values.
 */
package com.qualador.ace.entiry.dto

data class GoodsInfoDto (
    val sortType: String,//排序规则
    val visibleRange: String,//可见范围
    val cityCode: String,//当前城市CODE
    val lon: String,//当前经度
    val lat: String,
    val pageIndex: Int,
    val pageSize: Int
)
