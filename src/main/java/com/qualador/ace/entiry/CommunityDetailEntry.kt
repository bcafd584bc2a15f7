/*
 * Data for one community post's details, with the users who praised it and its attachments.
 */
package com.qualador.ace.entiry

data class CommunityDetailEntry(
    val code: String,
    val title: String,
    val contentType: String,
    val coverUrl: String,
    val status: String,
    val content: String,
    val createDt: String,
    val hasPraise: Boolean,
    val praiseCount: Int,
    val length: Int,
    val width: Int,
    val praiseUsers: List<User>,
    val attachments: List<Attachment>
){
   /**
    * Declared inner, so each attachment holds a reference to its enclosing entry.
    */
   inner class Attachment(
        val relatedObjectKey: String,
        val relatedObjectType: String,
        val attachmentUrl: String,
        val type: String
    )

    /**
     * Also inner, so each user is tied to an enclosing entry.
     */
    inner class User(
        val userCode: String,
        val headUrl: String
    )
}
