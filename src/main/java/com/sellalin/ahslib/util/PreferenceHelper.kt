package com.sellalin.ahslib.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's one preferences store (the default shared preferences). Writes go through an editor:
 * edit(), then put…, then apply() or commit().
 */
open class PreferenceHelper internal constructor(context: Context?) {
    private val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context!!.applicationContext)
    private var editor: SharedPreferences.Editor? = null

    fun edit() {
        editor = prefs.edit()
    }

    fun putString(key: String, value: String?) {
        editor().putString(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor().putBoolean(key, value)
    }

    /**
     * A Boolean is stored as one, anything else as its text.
     */
    fun put(key: String, value: Any?) {
        if (value is Boolean) putBoolean(key, value) else putString(key, value?.toString())
    }

    fun apply() = editor().apply()

    fun commit() = editor().commit()

    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    private fun editor() = editor ?: prefs.edit().also { editor = it }

    companion object SharedPrefsBuilder {
        /** The name Java callers give this companion. */
        @JvmField
        val Companion = this

        fun with(context: Context?) = PreferenceHelper(context)

        fun getInstance(context: Context?) = with(context)

        fun from(context: Context?) = with(context)

        operator fun invoke(context: Context?) = with(context)
    }
}
