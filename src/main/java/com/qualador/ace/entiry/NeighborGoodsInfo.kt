/*
 * Immutable record of one listed item plus its publisher; cover size, price and comment count are
 * kept as unparsed Strings.
 */
package com.qualador.ace.entiry

data class NeighborGoodsInfo(
    val productCode: String,
    val coverUrl: String,
    val coverWidth: String,
    val coverHeight: String,
    val publishDate: String,
    val desc: String,
    val price: String,
    val commentCount: String,
    val userCode: String,
    val userHead: String,
    val userNickName: String
)
