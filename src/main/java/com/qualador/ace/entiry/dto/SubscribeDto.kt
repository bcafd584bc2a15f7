/*
 * Carries four required, read-only strings: an object key and type, a reason and a channel.
 */
package com.qualador.ace.entiry.dto

data class SubscribeDto(
        val objectKey:String,
        val objectType:String,
        val reason:String,
        val channel:String
)
