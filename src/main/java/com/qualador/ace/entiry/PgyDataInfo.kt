/*
 * Immutable record of build version Strings, a new-version flag, update description, download URL
 * and forced-update version fields.
 */
package com.qualador.ace.entiry

data class PgyDataInfo(
    val buildBuildVersion:String,
val buildHaveNewVersion:Boolean,
val buildShortcutUrl:String,
val buildUpdateDescription:String,
val buildVersion:String,
val buildVersionNo:String,
val downloadURL:String,
val forceUpdateVersion:String,
val forceUpdateVersionNo:String,
val needForceUpdate:Boolean


)
