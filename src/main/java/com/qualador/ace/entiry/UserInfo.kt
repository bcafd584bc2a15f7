/*
 * Carries one user's profile as read-only values: region codes, login records, points counts,
 * agreement and first-order data, and session identifiers.
 */
package com.qualador.ace.entiry

/**
 * As a data class, its generated equals, hashCode, toString and copy use every constructor
 * property, so toString output includes token and sessionKey.
 */
data class UserInfo(
        val areaCode: String,
        val cityCode: String,
        val communityCode: String,
        val invitationCode: String,
        val loginInfoList: List<LoginInfo>,
        val nickName: String,
        val openid: String,
        val pendingPoints: Int,
        val pointAccount: String,
        val preOrderEnabled: Boolean,
        val provinceCode: String,
        val rfid: String,
        val sessionKey: String,
        val subscribe: String,
        val tel: String,
        val token: String,
        val unionid: String,
        val userAgreementDTO: UserAgreementDTO,
        val userCode: String,
        val userFirstOrderActivityVo: UserFirstOrderActivityVo,
        val userHead: String,
        val userName: String,
        val userType: String,
        val userid: String,
        val validPoints: Int
)
