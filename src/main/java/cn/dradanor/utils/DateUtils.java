package cn.dradanor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and splits millisecond timestamps in the phone's time zone.
 */
public class DateUtils {

    /**
     * The time as text in the given pattern, e.g. "HH:mm" or "yyyyMMdd".
     */
    public static String formatDataTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatLongTime(long time, String pattern) {
        return formatDataTime(time, pattern);
    }

    public static int getYear(long time) {
        return calendarOf(time).get(Calendar.YEAR);
    }

    /**
     * Month from 1 (January) to 12, as the calendar view counts them.
     */
    public static int getMonth(long time) {
        return calendarOf(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendarOf(time).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The start (00:00:00.000) of the day the time falls on.
     */
    public static long long2NoHMS(long time) {
        Calendar calendar = calendarOf(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Calendar calendarOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
