package com.qualador.ace.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * Reads a JSON array of strings, such as the list the React Native side stores under
 * "MachineStationAnnouncement". Empty or malformed text gives an empty list.
 */
object JsonListParser {
    @JvmField
    val instance = this

    fun parse(json: String?): List<String> = try {
        Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    } catch (e: JsonParseException) {
        emptyList()
    }

    fun parseStringList(json: String?) = parse(json)
}
