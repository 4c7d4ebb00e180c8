package cn.sinata.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtil {

    /**
     * Formats a time in milliseconds with the pattern, e.g. getTime("yyyy-MM-dd", 0) gives
     * "1970-01-01" in UTC.
     */
    public static String getTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses a date text written with the pattern and returns it in milliseconds, or 0 when the
     * text is null or does not match the pattern.
     */
    public static long dateToStamp(String pattern, String date) {
        if (date == null) {
            return 0L;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return parsed == null ? 0L : parsed.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
