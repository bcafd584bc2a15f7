/*
 * Immutable record of eleven fields, with time fields kept as strings and channel, type, reason
 * and status as integers.
 */
package com.qualador.ace.entiry

data class SubscribeEntiry(
    val channel: Int,
    val createTime:String,
    val failDesc:String,
    val failDt:String,
    val objectKey:String,
    val objectType:Int,
    val reason:Int,
    val sendDt:String,
    val status:Int,
    val subscriberKey:String,
    val subscriberType:Int
)
