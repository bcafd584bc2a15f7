/*
 * Immutable value holder for a user record. Every property is declared as a non-null String except
 * loginInfoList, which is a List of LoginInfo.
 */
package com.qualador.ace.entiry

/**
 * Generated equals, hashCode and copy cover all twenty-one constructor properties, including the
 * list.
 */
data class BindPhoneEntiry(
    val age: String,
    val areaCode: String,
    val cityCode: String,
    val communityCode: String,
    val faceImage: String,
    val invitationCode: String,
    val loginInfoList: List<LoginInfo>,
    val pointAccount: String,
    val provinceCode: String,
    val registerChannel: String,
    val registerTime: String,
    val rfidFlag: String,
    val riskLevel: String,
    val userCode: String,
    val userHead: String,
    val userLevel: String,
    val userName: String,
    val userNickName: String,
    val userSex: String,
    val userType: String,
    val token:String
)
