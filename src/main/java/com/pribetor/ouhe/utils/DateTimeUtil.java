/*
 * Formats Date values or epoch milliseconds with a SimpleDateFormat pattern in the China locale,
 * defaulting to year-month-day hours:minutes; a null input gives an empty string instead of an
 * exception.
 */
package com.pribetor.ouhe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for display.
 */
public class DateTimeUtil {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    public static String parseDateToString(Date date) {
        return parseDateToString(date, DEFAULT_FORMAT);
    }

    public static String parseDateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Formats epoch milliseconds; null gives an empty text. */
    public static String parseLongDateToString(Long time, String format) {
        if (time == null) {
            return "";
        }
        return parseDateToString(new Date(time), format);
    }
}
