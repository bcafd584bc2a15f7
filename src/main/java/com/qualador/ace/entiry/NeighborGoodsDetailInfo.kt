/*
 * Full detail of one neighbor goods item: seller, price, counts, cover size, location, labels and
 * visibility entries.
 */
package com.qualador.ace.entiry

import com.qualador.ace.entiry.dto.Visible

/**
 * Longitude and latitude are strings, while cover width and height are Ints.
 */
data class NeighborGoodsDetailInfo(
        val productCode: String,
        val userCode: String,
        val userHead: String,
        val userNickName: String,
        val publishDate: String,
        val price: String,
        val attachmentList: List<String>,
        val desc: String,
        val commentCount: String,
        val clickCount: String,
        val coverWidth: Int, //封面
        val coverHeight: Int,
        val address: String,
        val longitude: String,
        val latitude: String,
        val labelList: List<Label>,
        val visibleList: List<Visible>,
        val status: String
) {
    /**
     * Inner class, so building a Label needs an existing NeighborGoodsDetailInfo.
     */
    inner class Label(
            val labelCode: String,
            val labelDesc: String
    )
}
