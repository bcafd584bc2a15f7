/*
 * Pairs an ID card number with a name; both are mutable and required.
 */
package com.qualador.ace.entiry.dto

data class UserIdCardDto(
        var idCardNo: String,
        var name: String
)
