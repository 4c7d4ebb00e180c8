package com.garbenor.myoffice.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期工具
 */
object DateUtil {

    /**
     * Formats a time given in milliseconds with the pattern, in the device's time zone, e.g.
     * getTime("yyyy-MM-dd HH:mm", seconds * 1000).
     */
    @JvmStatic
    fun getTime(pattern: String, millis: Long): String =
            SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
}
