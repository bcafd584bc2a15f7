package com.sellalin.ahslib.util

import android.content.Context

/**
 * The same store as PreferenceHelper, under the names its callers use: init(), write(), save().
 */
class SharedPrefs private constructor(context: Context?) : PreferenceHelper(context) {
    fun init() = edit()

    fun write(key: String, value: Any?) = put(key, value)

    fun save() = commit()

    companion object Builder {
        fun get(context: Context?) = SharedPrefs(context)

        fun getDefault(context: Context?) = get(context)
    }
}
