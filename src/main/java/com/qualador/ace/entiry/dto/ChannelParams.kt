/*
 * Immutable holder of a single city code string, nested inside ChannelDto.
 */
package com.qualador.ace.entiry.dto

data class ChannelParams(
        val cityCode: String
)
