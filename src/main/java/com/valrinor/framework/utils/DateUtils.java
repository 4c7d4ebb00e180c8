/*
 * Date helpers that mostly build a Calendar from the current time and format it as "yyyy-MM-dd".
 * The range helpers append " 00:00:00" or " 23:59:59", so two results can bound whole days. The
 * week helpers treat Monday as the first day and Sunday as the last. The day-of-week helpers
 * convert Calendar's Sunday=1 numbering to a 0-based or a Monday=1 scheme. Each call builds its
 * own SimpleDateFormat.
 */
package com.valrinor.framework.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String TAG = "DateUtils";
    public static int getWeekOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so the result is 0 for Sunday through 6
        // for Saturday. A null date means now.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return w;
    }
    /**
     * Parses inputTime with inputFormat and writes it with outputFormat. Empty input returns "";
     * any parse or format failure is logged and also returns "".
     */
    public static String getFormatTime(String inputTime, String inputFormat, String outputFormat) {
        if (TextUtils.isEmpty(inputTime)){
            return "";
        }
        try {
            SimpleDateFormat sdfOutput = new SimpleDateFormat(outputFormat,Locale.CHINA);
            SimpleDateFormat sdfInput = new SimpleDateFormat(inputFormat,Locale.CHINA);
            return sdfOutput.format(sdfInput.parse(inputTime));
        } catch (Exception e) {
            Log.e(TAG, "将" + inputTime + "由格式" + inputFormat + "转换为" + outputFormat + "格式出现错误：" + e.getMessage());
        }

        return "";
    }

    public static int getCurrentDayOfWeek() {
        // Indexed by the 0-based day, this maps to Monday=1 through Sunday=7. Sunday gives w=0 and
        // returns 7; Wednesday has DAY_OF_WEEK 4, so w=3 and it returns 3.
        int[] weekDays = {7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    public static int getCurrentDayOfWeek(long timestamp) {
        int[] weekDays = {7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }
    public static String getCurrentDayOfWeekString(long timestamp) {

        // Uses the same 0-based index, so Sunday (w=0) picks the first entry.
        String[] mWeekDays = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return "星期" + mWeekDays[w];
    }
    public static String getCurrentMonthFirstDay() {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        // Adding 0 months leaves the date unchanged; only the day-of-month set below matters.
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return dft.format(cal.getTime()) + " 00:00:00";
    }

    public static String getCurrentMonthLastDay() {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        // getActualMaximum gives the month's real length, including a leap-year February.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dft.format(cal.getTime()) + " 23:59:59";
    }

    public static String getCurrentWeekFirstDay() {
        Calendar cal = Calendar.getInstance();
        // 2 is Calendar.MONDAY. The loop steps back one day at a time until it reaches Monday:
        // zero steps if today is Monday, six if it is Sunday. A Sunday therefore belongs to the
        // week that began six days earlier.
        while (cal.get(Calendar.DAY_OF_WEEK) != 2) {
            cal.add(Calendar.DATE, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINESE);
        return format.format(cal.getTime()) + " 00:00:00";
    }

    public static String getCurrentWeekLastDay() {
        Calendar cal = Calendar.getInstance();
        while (cal.get(Calendar.DAY_OF_WEEK) != 2) {
            cal.add(Calendar.DATE, -1);
        }
        // Monday plus six days is the Sunday of the same week.
        cal.add(Calendar.DATE, 6);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINESE);
        return format.format(cal.getTime()) + " 23:59:59";
    }


    public static String getLastWeekFirstDay() {
        Calendar cal1 = Calendar.getInstance();
        // With Monday as the first day, set(DAY_OF_WEEK) moves within a Monday-to-Sunday week.
        // Shifting back 7 days first lands in the previous week. If today is Sunday, minus 7 gives
        // the previous Sunday, and setting MONDAY moves to the Monday six days before that.
        cal1.setFirstDayOfWeek(Calendar.MONDAY);
        cal1.add(Calendar.DATE, -7);
        cal1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(cal1.getTime()) + " 00:00:00";
    }

    public static String getLastWeekLastDay() {
        Calendar cal1 = Calendar.getInstance();
        cal1.setFirstDayOfWeek(Calendar.MONDAY);
        cal1.add(Calendar.DATE, -7);
        // Same shift, but it snaps to the Sunday that ends last week. From a Wednesday, minus 7
        // gives the previous Wednesday, and the Sunday of that week is four days after it.
        cal1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(cal1.getTime()) + " 23:59:59";
    }

    public static String getNextWeekFirstDay() {
        Calendar cal1 = Calendar.getInstance();
        cal1.setFirstDayOfWeek(Calendar.MONDAY);
        // Moving forward 7 days lands in next week before snapping to its Monday;
        // getNextWeeklastDay does the same but snaps to Sunday.
        cal1.add(Calendar.DATE, 7);
        cal1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(cal1.getTime()) + " 00:00:00";
    }


    public static String getNextWeeklastDay() {
        Calendar cal1 = Calendar.getInstance();
        cal1.setFirstDayOfWeek(Calendar.MONDAY);
        cal1.add(Calendar.DATE, 7);
        cal1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(cal1.getTime()) + " 23:59:59";
    }

    public static String getLastDay() {
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(cal1.getTime());
    }

    public static String getNextDay() {
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(cal1.getTime());
    }

    /**
     * Drops the seconds, turning "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH:mm". Text that does not
     * parse is returned unchanged.
     */
    public static String secondFormatMin(String time) {
        SimpleDateFormat formatYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        SimpleDateFormat formatYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        try {
            Date parse = formatYMDHMS.parse(time);
            return formatYMDHM.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * month is 1-based, so 12 becomes Calendar MONTH 11. Month 2 in a leap year returns 29.
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.set(Calendar.YEAR, year);
        // Day 1 first, so that today's 29th-31st cannot roll a short month over into the next.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Length of the current month, taken from the current date.
     */
    public static int calculateDaysInMonth() {

        Calendar cal = Calendar.getInstance(Locale.CHINA);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
