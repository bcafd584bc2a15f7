/*
 * Carries a possibly null code for a Weixin authorization request.
 */
package com.qualador.ace.entiry.dto

import androidx.annotation.Keep

@Keep
data class WeixinAuthDto(val code: String?)
