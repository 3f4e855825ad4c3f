package cn.ralravik.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具: day and week starts, the sleep day, and the text forms of times and durations that the
 * screens show. Times are milliseconds unless a name says seconds.
 */
public class TimeUtil {

    /** A sleep day runs from noon of the day before to noon, so a night belongs to the morning it ends. */
    private static final long SLEEP_DAY_OFFSET = 12 * 3600 * 1000L;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return long2String(now());
    }

    /** Local midnight of the day of time. */
    public static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getNowLongDayStart() {
        return dayStart(now());
    }

    public static Date getNowDateDayStart() {
        return new Date(getNowLongDayStart());
    }

    /** Start of the sleep day whose calendar day starts at dayStart. */
    public static long getOneDaySleepTimeStart(long dayStart) {
        return dayStart(dayStart) - SLEEP_DAY_OFFSET;
    }

    public static long getNowLongDaySleepTimeStart() {
        return getOneDaySleepTimeStart(getNowLongDayStart());
    }

    /** Midnight of the first day of the week holding time, the week starting on firstDayOfWeek (a Calendar day). */
    public static long long2longWeekStart(long time, int firstDayOfWeek) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(time));
        int back = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }

    public static String long2String(long time) {
        return long2String(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String long2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Parses text in pattern; 0 when it does not match. */
    public static long string2Long(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 日期显示格式 the user chose: 0 year-month-day, 1 day-month-year. */
    public static int getDateFormat() {
        return UriSharedPreferenceUtils.getAppDateDisplay();
    }

    public static String areaDateFormat(long time) {
        return long2String(time, getDateFormat() == 0 ? "yyyy-MM-dd" : "dd-MM-yyyy");
    }

    public static String areaDateTimeFormat(long time) {
        return areaDateFormat(time) + " " + long2String(time, "HH:mm");
    }

    /** A duration in seconds as hours:minutes:seconds. */
    public static String getSleepFromTime(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as hours:minutes. */
    public static String s2hmStr(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** Seconds as minutes:seconds. */
    public static String s2mStr(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Two decimals, e.g. 1.5 -> "1.50". */
    public static String tranStr(float value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    /** Calories as stored (cal) to kcal with two decimals, e.g. 1250 -> "1.25". */
    public static String tranK2(int calorie) {
        return tranStr(calorie / 1000f);
    }
}
