/*
 * Holds comment text and date beside author fields and reply-prefixed fields. Each one is declared
 * as a non-null String.
 */
package com.qualador.ace.entiry

data class CommentInfo(
    val commentCode: String,
    val userCode: String,
    val userHead: String,
    val userNickName: String,
    val replyUserCode: String,
    val replyUserNickName: String,
    val replyCommentCode: String,
    val comment: String,
    val commentDate: String
)
