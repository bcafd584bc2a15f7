/*
 * Immutable wrapper for one token string, equal when the strings match.
 */
package com.qualador.ace.entiry

data class Token(val token: String)
