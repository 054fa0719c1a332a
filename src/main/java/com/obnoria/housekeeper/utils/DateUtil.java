package com.obnoria.housekeeper.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Milliseconds as text; an empty pattern means yyyy-MM-dd HH:mm:ss. */
    public static String dateToString(long time, String pattern) {
        return format(new Date(time), TextUtils.isEmpty(pattern) ? SECOND : pattern);
    }

    /** yyyy-MM-dd */
    public static String dateToString(Date date) {
        return format(date, DAY);
    }

    /** Seconds (as the server sends them) as text in the pattern. */
    public static String getDateToString(long seconds, String pattern) {
        return dateToString(seconds * 1000L, pattern);
    }

    /** Parses yyyy-MM-dd; text that is not a date gives the time 0. */
    public static Date stringToDatelong1(String text) {
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    /** First day of this month, yyyy-MM-dd. */
    public static String getCMonthFirst() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTime(), DAY);
    }

    /** Last day of this month, yyyy-MM-dd. */
    public static String getCMonthLast() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), DAY);
    }

    public static String getDateToday() {
        return format(new Date(), DAY);
    }

    public static String getCurrentTimeD() {
        return format(new Date(), DAY);
    }

    public static String getCurrentTime() {
        return format(new Date(), SECOND);
    }

    public static String getNow() {
        return format(new Date(), SECOND);
    }

    /** A fresh order number: the time to the second followed by four random digits. */
    public static String getRandomNum() {
        return format(new Date(), "yyyyMMddHHmmss") + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }

    /** A fresh contract number from the current time to the millisecond. */
    public static String createID() {
        return format(new Date(), "yyyyMMddHHmmssSSS");
    }

    /** Number of days of the month (1-12) in the year. */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
