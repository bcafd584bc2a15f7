/*
 * Immutable value record for one user message, with all eight fields required and non-null.
 */
package com.qualador.ace.entiry

data class UserMessagesEntry(
    val msgDigest: String,
    val msgTemplateType: Int,
    val msgTime: String,
    val msgTitle: String,
    val no: String,
    val route: String,
    val url: String,
    val userCode: String
)
