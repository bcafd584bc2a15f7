/*
 * Wraps one piece of text content as an immutable value with generated equality.
 */
package com.qualador.ace.entiry

data class Notice(val content:String)
