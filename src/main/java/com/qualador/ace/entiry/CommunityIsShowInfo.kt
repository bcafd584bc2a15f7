/*
 * Wraps a single visibility flag that callers can change in place.
 */
package com.qualador.ace.entiry

data class CommunityIsShowInfo(
    var isShow: Boolean
)
