/*
 * Holds a community user's name, age, phone and code as strings.
 */
package com.qualador.ace.entiry

data class CommunityInfo (
    val userName: String,
    val userAge: String,
    val userPhone: String,
    val isTimeEnough: String,
    val userCode: String
)
