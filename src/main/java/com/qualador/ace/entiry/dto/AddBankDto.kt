/*
 * Mutable data class carrying a token, an operation type and bank card details, all as strings.
 */
package com.qualador.ace.entiry.dto

data class AddBankDto(
        var token: String,
        var operationType: String,
        var bankName: String,
        var bankCardNo: String,
        var bankAccountName: String
)
