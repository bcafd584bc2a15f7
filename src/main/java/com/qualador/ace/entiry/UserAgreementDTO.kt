/*
 * Immutable agreement record with an image URL, a version string and a flag for required signing.
 */
package com.qualador.ace.entiry

data class UserAgreementDTO(
    val imageUrl: String,
    val needSign: Boolean,
    val version: String
)
