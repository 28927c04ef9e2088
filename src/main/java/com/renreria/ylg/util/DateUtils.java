package com.renreria.ylg.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing helpers. Dates are plain "yyyy-MM-dd" strings, date-times
 * "yyyy-MM-dd HH:mm" (picker results) or "yyyy-MM-dd HH:mm:ss" (watermarks), all in the device's
 * time zone.
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats a date as "yyyy-MM-dd", e.g. "2020-08-04".
     */
    public static String dateFormat(Date date) {
        return dateFormat(date, DAY);
    }

    /**
     * Formats a date with the given pattern, e.g. "yy-MM" gives "20-08". A null date gives "".
     */
    public static String dateFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Normalises a loosely written date such as "2020-8-4" to "2020-08-04". A string that does not
     * parse is returned unchanged.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
            in.setLenient(false);
            return dateFormat(in.parse(date.trim()), DAY);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * True when the first "yyyy-MM-dd" date is on or before the second one. Unparsable input
     * gives false.
     */
    public static boolean DateCompare(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.getDefault());
            Date startDate = format.parse(start);
            Date endDate = format.parse(end);
            return !startDate.after(endDate);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDateStr() {
        return dateFormat(new Date(), DAY);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", as printed on photo watermarks.
     */
    public static String getCurrentDateStr2() {
        return dateFormat(new Date(), SECOND);
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String getDateToString(long milliseconds) {
        return getDateToString(milliseconds, MINUTE);
    }

    /**
     * Milliseconds formatted with the given pattern.
     */
    public static String getDateToString(long milliseconds, String pattern) {
        return dateFormat(new Date(milliseconds), pattern);
    }

    /**
     * Parses a "yyyy-MM-dd" date to milliseconds at local midnight; 0 when it does not parse.
     */
    public static long getMilliSeconds(String date) {
        try {
            return new SimpleDateFormat(DAY, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Milliseconds as "yyyy-MM-dd".
     */
    public static String getYearMonthDay(long milliseconds) {
        return getDateToString(milliseconds, DAY);
    }
}
