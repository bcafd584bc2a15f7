/*
 * Pairs a template number with a nested ChannelParams, which holds the city code.
 */
package com.qualador.ace.entiry.dto

data class ChannelDto(
        val templateNo: String,
        val params: ChannelParams
)
