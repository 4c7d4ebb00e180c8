/*
 * Formats timestamps given in seconds into date and time range strings, and resolves weekday
 * labels from a string-array resource. Each formatter multiplies its input by 1000 because
 * SimpleDateFormat takes milliseconds. The weekday lookup builds a tag list from the resource,
 * then matches Calendar's day number against the tag ids.
 */
package com.garbenor.myoffice.utils

import android.content.Context
import com.garbenor.myoffice.R
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 类描述：时间更换方式
 */
object TimeMethods {
    private  const val DATA_TIME = "yyyy-MM-dd HH:mm"

    private  const val DATA_TIME_1 = "HH:mm"

    private  const val DATA_TIME_2 = "MM月dd日 HH:mm"
    private  const val DATA = "yyyy-MM-dd"
    private val dateFormat = SimpleDateFormat(DATA_TIME, Locale.CHINA)
    private val dateFormat1 = SimpleDateFormat(DATA_TIME_1, Locale.CHINA)
    private val dateFormat2 = SimpleDateFormat(DATA_TIME_2, Locale.CHINA)
    private val dateFormat3 = SimpleDateFormat(DATA, Locale.CHINA)

    /**
     * 获取格式的时间
     * time:1633262400
     */
    fun getStartEndTime(start: Long, end: Long): String {
        // The start shows the full date and time and the end shows only HH:mm, joined by a dash
        // with no spaces.
        return dateFormat.format(start * 1000) + "-" + dateFormat1.format(end * 1000)
    }

    fun getStartEndTime1(start: Long, end: Long): String {
        return dateFormat2.format(start * 1000) + "-" + dateFormat1.format(end * 1000)
    }

    fun getStartEndTime2(start: Long, end: Long): String {
        return dateFormat.format(start * 1000) + " - " + dateFormat.format(end * 1000)
    }

    /**
     * 获取格式的时间
     * time:1633262400
     */
    fun getTimeStartEndWeek(context: Context, startTime: Long): String {
        // The result is the date, then the weekday name in parentheses, then the time, with no
        // separator before the time; !! throws if no weekday tag matches.
        return dateFormat3.format(startTime * 1000) + "(" + getCurrentDayOfWeekString(context, startTime * 1000)!!.name + ")" + dateFormat1.format(
            startTime * 1000
        )
    }

    fun getWeekList(context: Context):ArrayList<TabTag> {
        val list = ArrayList<TabTag>()
        val weekList = context.resources.getStringArray(R.array.week_list)
        for (item in weekList) {
            // Each entry is split on "&", with the name taken from the first part and the key from
            // the second; entries with fewer than two parts are skipped.
            val it = item.split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (it.size > 1) {
                list.add(TabTag(key = it[1], name = it[0]))
            }
        }
        return list
    }

    //获取当前日期是星期几
    fun getCurrentDayOfWeekString(context: Context,timeInMillis: Long): TabTag? {
        val c = Calendar.getInstance(Locale.CHINA)
        c.timeInMillis = timeInMillis
        // Calendar counts Sunday as 1, so subtracting 1 makes Sunday 0, which is remapped to 7;
        // Monday (2) becomes 1.
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1
        return findTabById(getWeekList(context), (if (dayOfWeek == 0) 7 else dayOfWeek).toString())
    }

    /**
     * A linear scan that returns the first tag whose id equals the given id, or null for an empty
     * list or no match.
     */
    fun <T:Tag> findTabById(tagList: List<T>, id: String): T? {
        for (tag in tagList) {
            if (tag.id == id) {
                return tag
            }
        }
        return null
    }
}
