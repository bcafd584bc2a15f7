/*
 * Bill summary values, including total and today's praised time, all held as strings.
 */
package com.qualador.ace.entiry

data class MyBillSummaryEntry(
        val placeCount: String,
        val orderCount: String,
        val weight: String,
        val totalPraisedTime: String,
        val todayPraisedTime: String,
        val date: String
)
