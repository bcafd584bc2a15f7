package com.qualador.ace.util

import com.sellalin.ahslib.util.DateUtils

/**
 * Shows the server's ISO times ("2021-03-01T08:30:00.000+0800") as "2021-03-01 08:30:00" in the
 * device's time zone. Text that is not such a time is shown as it came.
 */
object DateFormatter {
    @JvmField
    val instance = this

    fun formatDate(time: String?): String {
        val seconds = DateUtils.parseIsoTimestamp(time)
        if (seconds == 0L) return time ?: ""
        return DateUtils.formatTimestamp((seconds * 1000).toString(), DateUtils.dateTimeFormat)
    }
}
