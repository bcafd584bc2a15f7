/*
 * Immutable value record of a user's status and its two tip strings.
 */
package com.qualador.ace.entiry

data class UserStatusEntiry(
    val userCode: String,
    val userStatus: String,
    val tip: String,
    val deliveryLimitTip: String
)
