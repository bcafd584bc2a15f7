/*
 * Fields of one published goods item, with counts, price and status as strings and attachments as
 * a list.
 */
package com.qualador.ace.entiry

data class MyPublishGoodsInfo(
        val productCode: String,
        val publishDate: String,
        val clickCount: String,
        val desc: String,
        val price: String,
        val commentCount: String,
        val status: String,
        val coverUrl: String, //封面url
        val attactmentList: List<String>
)
