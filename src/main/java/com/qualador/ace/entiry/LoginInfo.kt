/*
 * Wraps one non-null user code string, with data-class equality.
 */
package com.qualador.ace.entiry

data class LoginInfo(val userCode: String)
