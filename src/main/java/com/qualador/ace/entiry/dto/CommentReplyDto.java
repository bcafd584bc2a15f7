/*
 * Immutable holder for a product code, a reply comment code and the comment text, all fixed at
 * construction and read back through getters.
 */
package com.qualador.ace.entiry.dto;

import kotlin.jvm.internal.Intrinsics;

public final class CommentReplyDto {

    
    private final String productCode;

    
    private final String replyCommentCode;

    
    private final String comment;

    /**
     * Checks all three arguments for null before assigning any, so a null argument throws and no
     * object is created; empty strings pass unchanged.
     */
    public CommentReplyDto(String productCode, String replyCommentCode, String comment) {
        Intrinsics.checkParameterIsNotNull(productCode, "productCode");
        Intrinsics.checkParameterIsNotNull(replyCommentCode, "replyCommentCode");
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        this.productCode = productCode;
        this.replyCommentCode = replyCommentCode;
        this.comment = comment;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getReplyCommentCode() {
        return this.replyCommentCode;
    }
}
