/*
 * Holds a goods item's fields; every property defaults to empty or zero, so it can be built with
 * no arguments.
 */
package com.qualador.ace.entiry.dto

data class PublicGoodsDto(
        var code: String = "",
        var desc: String = "",
        var coverWidth: Int = 0,
        var coverHeight: Int = 0,
        var imageList: List<String> = emptyList(),
        var labelList: List<String> = emptyList(),
        var price: String = "",
        var visibles: List<Visible> = emptyList()
)
