/*
 * Pairs a hardware code with a token, both required non-null strings.
 */
package com.qualador.ace.entiry.dto

data class MachineTipsNoDeliverDto(
        val hardwareCode: String,
        val token: String
)
