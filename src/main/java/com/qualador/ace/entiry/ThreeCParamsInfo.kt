/*
 * Immutable group of four strings, compared field by field as a data class.
 */
package com.qualador.ace.entiry

data class ThreeCParamsInfo(val authorization: String, val sign: String, val timestamp: String, val user_id: String)
