/*
 * Pairs an integer page index with a history year held as a string.
 */
package com.qualador.ace.entiry.dto

data class HistoryOrderDto (
    val pageIndex: Int,
    val historyYear: String
)
