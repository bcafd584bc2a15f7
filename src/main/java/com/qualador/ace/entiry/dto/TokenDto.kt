/*
 * Wraps a single read-only token string that has no default.
 */
package com.qualador.ace.entiry.dto

data class TokenDto(
        val token:String
)
