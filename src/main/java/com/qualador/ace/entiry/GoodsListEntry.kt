/*
 * Holds one goods list item: an id plus image URL, price description and long title.
 */
package com.qualador.ace.entiry

/**
 * Data class equality compares all four fields, so entries sharing an id but differing in title
 * are unequal.
 */
data class GoodsListEntry(val id : String,
                          /**
                           * 图片地址
                           */
                          val photoUrl : String,
                          /**
                           * 价格说明
                           */
                          val sellPointDesc : String,
                          /**
                           * 长标题
                           */
                          val title : String)
