package com.qualador.ace.entiry.dto

/**
 *Device
 */
data class DeviceDto constructor(
        val deviceKey: String,//DeviceKey
        val appId: String,//应用包名
        val appVersion: String,//应用版本
        val brand: String,//手机品牌
        val cpuArch: String,//CPU架构
        val model: String,//手机型号
        val os: String,//操作系统
        val osVersion: String,//系统版本
        val pushExtraParam: String?,//扩展参数
        val pushKey: String,//推送Key
        val pushType: Int,//推送类型
        val userCode: String//用户编码
)
