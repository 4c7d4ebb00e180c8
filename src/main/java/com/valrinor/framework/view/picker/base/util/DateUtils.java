package com.valrinor.framework.view.picker.base.util;

import java.util.Calendar;

/**
 * Date helpers for the wheel pickers: two-digit labels and the length of a month.
 */
public class DateUtils {

    /**
     * Two digits for numbers under 10: 5 gives "05", 12 gives "12".
     */
    public static String fillZero(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /**
     * The number of a zero-filled label: "05" gives 5, "12" gives 12. Anything that is not a
     * number gives 0.
     */
    public static int trimZero(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        // Leading zeros go, but a lone "0" stays a number.
        while (value.length() > 1 && value.charAt(0) == '0') {
            value = value.substring(1);
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Days in the month (1 to 12) of the year, leap years counted: (2024, 2) gives 29.
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
