/*
 * Stores values in the app's default SharedPreferences, both through a property delegate and
 * through get and put helpers in the companion. The delegate uses the key given as name and
 * ignores the property's own name. The type of the value picks the storage: Long, String, Int,
 * Boolean and Float use native preference types. Any other value is Java-serialized, its bytes are
 * mapped to chars with ISO-8859-1, and the result is URL-encoded into a string. Writes use apply,
 * so memory updates at once and the disk write happens in the background.
 */
package com.qualador.ace.util

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.qualador.ace.AhsApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 存储属性代理类
 */
class PreferenceDelegate<T>(private val name: String, private val defaultValue: T) :
        ReadWriteProperty<Any?, T> {

    /**
     * Returns defaultValue until something is stored under name.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return get(name, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        put(name, value)
    }

    companion object {
        /**
         * The trailing spaces are part of the key, so readers must use this constant rather than
         * retyping it.
         */
        val locationClientKey = "locationClient    "
        val cityCodeKey = "cityCode"
        val pushKey = "push_key"
        val appVersionKey = "app_version"
        val appVersionHintTimeKey = "new_app_version_hint_time"

        /**
         * The running application's default preferences (the framework keeps one instance per file).
         */
        private val prefs: SharedPreferences
            get() = PreferenceManager.getDefaultSharedPreferences(AhsApplication.getInstance().applicationContext)

        /**
         * Uses Java serialization, so obj and everything it references must be Serializable or
         * writeObject throws. ISO-8859-1 maps each byte 0–255 to exactly one char, which
         * deserialize relies on to get the same bytes back.
         */
        private fun <A> serialize(obj: A): String {
            val bo = ByteArrayOutputStream()
            val oo = ObjectOutputStream(bo)
            oo.writeObject(obj)
            val objectEncodded = URLEncoder.encode(
                    bo.toString("ISO-8859-1"), "UTF-8")
            oo.close()
            bo.close()
            return objectEncodded
        }

        /**
         * A string not produced by serialize makes readObject throw.
         */
        private fun <A> deserialize(str: String): A {
            // Undoes serialize in reverse order: URL-decode first, then map chars back to bytes
            // with the same ISO-8859-1 charset.
            val url = URLDecoder.decode(str, "UTF-8")
            val charset = Charset.forName("ISO-8859-1")
            val serializable = url.toByteArray(charset)
            val bai = ByteArrayInputStream(serializable)
            val oi = ObjectInputStream(bai)
            val `object` = oi.readObject()
            oi.close()
            bai.close()

            @Suppress("UNCHECKED_CAST")
            return `object` as A
        }

        /**
         * Picks the getter by the runtime type of the default, so get(cityCodeKey, "") reads a
         * String. A null default or any non-primitive default goes to the serialized branch.
         * Reading with a different type than was stored, such as an Int default for a key written
         * as Long, makes the preference getter throw ClassCastException.
         */
        operator fun <T> get(name: String, defaultVaule: T): T {
            val res: Any? = when (defaultVaule) {
                is Long -> prefs.getLong(name, defaultVaule)
                is String -> prefs.getString(name, defaultVaule)
                is Int -> prefs.getInt(name, defaultVaule)
                is Boolean -> prefs.getBoolean(name, defaultVaule)
                is Float -> prefs.getFloat(name, defaultVaule)
                else -> {
                    // When the key is absent, the default is serialized only to be decoded again,
                    // so it takes the same path as a stored value.
                    deserialize(prefs.getString(name, serialize(defaultVaule))!!)
                }
            }

            // Because T is erased, a wrong T shows up only where the caller uses the result.
            @Suppress("UNCHECKED_CAST")
            return res as T
        }

        fun remove(key: String) {
            prefs.edit().remove(key).apply()
        }

        fun contains(key: String): Boolean {
            return prefs.contains(key)
        }

        @SuppressLint("CommitPrefEdits")
        fun <T> put(name: String, defaultVaule: T) {
            val editor = prefs.edit()
            // Each branch yields the editor, and apply runs on that result.
            when (defaultVaule) {
                is Long -> editor.putLong(name, defaultVaule)
                is String -> editor.putString(name, defaultVaule)
                is Int -> editor.putInt(name, defaultVaule)
                is Boolean -> editor.putBoolean(name, defaultVaule)
                is Float -> editor.putFloat(name, defaultVaule)
                else -> {
                    editor.putString(name, serialize(defaultVaule))
                }
            }.apply()
        }
    }
}
