package com.qualador.ace.entiry.dto

/**
 * One page of a goods item's comments.
 */
data class CommentDto(
    val productCode: String?,
    val pageIndex: Int,
    val pageSize: Int
)
