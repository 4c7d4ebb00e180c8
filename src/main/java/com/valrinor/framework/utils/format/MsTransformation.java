/*
 * Turns a millisecond duration into Chinese time text. formatTime splits the value into days, hour
 * of day, total hours, minutes, seconds and milliseconds, and stores them as zero-padded strings
 * in shared static fields. Each public method calls it first and then reads those fields. All the
 * methods are synchronized on the class, so another call cannot overwrite the fields between that
 * write and the reads.
 */
package com.valrinor.framework.utils.format;

/**
 *  毫秒格式化
 */
public class MsTransformation {

    private static String dayText = "";
    private static String hourText = "";
    /**
     * Holds total hours, not reduced by whole days: 26 hours gives "26" here and "02" in hourText.
     */
    private static String maxHourText = "";
    private static String minuteText = "";
    private static String secondText = "";
    private static String milliSecondText = "";

    public static synchronized void formatTime(long milliSecond) {
        // Example: 90061001 ms gives day 1, hour 25, hourForDay 1, minute 1, second 1 and ms 1.
        long day = milliSecond / (24 * 60 * 60 * 1000);
        long hour = milliSecond / (60 * 60 * 1000);
        long less = milliSecond - day * 24 * 60 * 60 * 1000;
        long hourForDay = less / (60 * 60 * 1000);
        long less1 = less - hourForDay * (60 * 60 * 1000);
        long minute = less1 / (60 * 1000);
        long less2 = less1 - minute * (60 * 1000);
        long second = less2 / (1000);
        long ms = less2 - second * (1000);
        dayText = (day < 10 ? "0" : "") + day;
        hourText = (hourForDay < 10 ? "0" : "") + hourForDay;
        maxHourText = (hour < 10 ? "0" : "") + hour;
        minuteText = (minute < 10 ? "0" : "") + minute;
        secondText = (second < 10 ? "0" : "") + second;
        // These two steps pad to three digits: 7 becomes "007" and 45 becomes "045".
        milliSecondText = (ms < 10 ? "0" : "") + ms;
        milliSecondText = (ms < 100 ? "0" : "") + milliSecondText;
    }


    //显示格式   12:12:12
    public static synchronized String formatTimeLong(long milliSecond) {
        formatTime(milliSecond);
        return maxHourText + ":" + minuteText + ":" + secondText;
    }

    //显示格式  1天 1时 1分 1
    public static synchronized String formatTimeMinute(long milliSecond) {
        formatTime(milliSecond);
        // Shows the largest non-zero unit, using total hours. A duration under a minute with some
        // seconds shows "1分", and anything under a second shows "已结束".
        if (Integer.parseInt(dayText) > 0) {
            return dayText + "天";
        } else if (Integer.parseInt(dayText) == 0 && Integer.parseInt(maxHourText) > 0) {
            return maxHourText + "时";
        } else if (Integer.parseInt(maxHourText) == 0 && Integer.parseInt(minuteText) > 0) {
            return minuteText + "分";
        } else if (Integer.parseInt(minuteText) == 0 && Integer.parseInt(secondText) > 0) {
            return 1 + "分";
        } else {
            return "已结束";
        }
    }

    //只显示当前天 或 时  例如：显示1天（1天+1小时） 0时(无天或 0天时 显示时)
    public static synchronized String  formatTimes(long milliSecond) {
        formatTime(milliSecond);
        // Like formatTimeMinute, but uses hour of day and unpadded numbers. Under one second the
        // last branch yields "00分钟".
        if (Integer.parseInt(dayText) > 0) {
            return Integer.parseInt(dayText) + "天";
        } else if (Integer.parseInt(hourText) > 0) {
            return Integer.parseInt(hourText) + "小时";
        } else if (Integer.parseInt(minuteText) > 0) {
            return Integer.parseInt(minuteText) + "分钟";
        } else if (Integer.parseInt(secondText) > 0) {
            return 1 + "分钟"; //只显示 1分钟（0分钟整数除 代码反回0，避免显示0分钟，不存在统一显示1分钟）
        } else {
            return minuteText+""+"分钟";
        }
    }
    //只显示当前天 或 时  例如：1年前（1年+数多月 按年显示） 2个月前（2个月以上不超过1年）1天前（月少天）1小时前           时分秒为零显示刚刚）
    public static synchronized String formatTimesBefore1(long StartMilliSecond,long NowMilliSecond) {
        // A start time after now gives "".
        if (NowMilliSecond < StartMilliSecond) return "";
        long Milli = NowMilliSecond - StartMilliSecond;
        formatTime(Milli);
        // Years count 365 days and months 30, so 400 days gives "1年前", 45 days gives "1月前", and
        // exactly 365 days gives "12月前". Anything under a minute falls through to "刚刚".
        if (Integer.parseInt(dayText) > 365) {
            return Integer.parseInt(dayText) / 365 + "年前";
        } else if (Integer.parseInt(dayText) > 30) { //注意 这里月份 不按平均值来算
            return Integer.parseInt(dayText) / 30 + "月前";
        } else if (Integer.parseInt(dayText) > 0) {
            return Integer.parseInt(dayText) + "天前";
        } else if (Integer.parseInt(hourText) > 0) {
            return Integer.parseInt(hourText) + "小时前";
        } else if (Integer.parseInt(minuteText) > 0) {
            return Integer.parseInt(minuteText) + "分钟前";
        } else if (Integer.parseInt(secondText) > 0) {
        }
        return "刚刚";
    }

    //显示天或时分
    public static synchronized String formatTimesBefore2(long StartMilliSecond,long NowMilliSecond) {
        if (NowMilliSecond < StartMilliSecond) return "";
        long Milli = NowMilliSecond - StartMilliSecond;
        formatTime(Milli);
        StringBuilder sb = new StringBuilder();
        // Joins each non-zero padded unit, so 90061001 ms gives "01天01小时01分钟"; under a minute
        // gives "".
        if (Integer.parseInt(dayText) > 0) {
            sb.append(dayText+"天");
        }
        if (Integer.parseInt(hourText) > 0) {
            sb.append(hourText+"小时");
        }
        if (Integer.parseInt(minuteText) > 0) {
            sb.append(minuteText+"分钟");
        }
        return sb.toString();
    }
    /**
     * 将毫秒时长格式化为 天、小时、分钟、秒
     *
     * @param timestamp 毫秒时长
     */
    public static synchronized String formatTimesBefore2(long timestamp) {
        formatTime(timestamp);
        StringBuilder sb = new StringBuilder();
        // Adds seconds to the joined units: 90061001 ms gives "01天01小时01分钟01秒", and under a second
        // gives "".
        if (Integer.parseInt(dayText) > 0) {
            sb.append(dayText+"天");
        }
        if (Integer.parseInt(hourText) > 0) {
            sb.append(hourText+"小时");
        }
        if (Integer.parseInt(minuteText) > 0) {
            sb.append(minuteText+"分钟");
        }
        if (Integer.parseInt(secondText) > 0) {
            sb.append(secondText+"秒");
        }
        return sb.toString();
    }


}
