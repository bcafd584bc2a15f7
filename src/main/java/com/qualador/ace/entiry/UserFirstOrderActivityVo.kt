/*
 * Immutable activity record whose start and end times stay as unparsed strings.
 */
package com.qualador.ace.entiry

data class UserFirstOrderActivityVo(
    val endTime: String,
    val maxAddPoint: Int,
    val multiple: Int,
    val qualified: Boolean,
    val startTime: String
)
