/*
 * Community list item whose praise count (a String) and praise flag can change in place.
 */
package com.qualador.ace.entiry

data class CommunityListEntry(
    val code: String,
    val title: String,
    var praiseCount: String,
    var hasPraise: Boolean,
    val coverUrl: String,
    val attachmentType: String,
    val length: Int,
    val width: Int
)
