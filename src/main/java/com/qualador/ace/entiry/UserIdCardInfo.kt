/*
 * Groups an ID card number, name and user code as mutable properties.
 */
package com.qualador.ace.entiry

data class UserIdCardInfo(
        var idCardNo: String,
        var name: String,
        var userCode: String
)
