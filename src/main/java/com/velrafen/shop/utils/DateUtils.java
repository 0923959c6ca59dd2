package com.velrafen.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a time given in milliseconds, as text, with the pattern.
     */
    public static String getDateTimeByMillisecond(String millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * Year, zero-padded month and zero-padded day of a time given in milliseconds.
     */
    public static String[] timestamp(String millis) {
        return getDateTimeByMillisecond(millis, "yyyy-MM-dd").split("-");
    }

    /**
     * The epoch seconds, as text, of a date written "yyyy年MM月dd日".
     */
    public static String data(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
