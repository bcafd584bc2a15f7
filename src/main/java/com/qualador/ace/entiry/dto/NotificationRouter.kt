/*
 * Wraps a single non-null link string, so equality compares only that link.
 */
package com.qualador.ace.entiry.dto

data class NotificationRouter(
        val link: String  // 链接地址
)
