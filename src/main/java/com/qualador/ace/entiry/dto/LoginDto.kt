/*
 * Holds a mobile number and validation code in private properties, so other code cannot read them
 * back.
 */
package com.qualador.ace.entiry.dto

data class LoginDto constructor(
        private val mobile: String,//手机号
        private val validateCode: String//验证码
)
