/*
 * Renders a Date as year-month-day hour:minute:second text in the device's default time zone.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 睡眠分析的时间格式.
 */
public class DateTimeUtil {

    public static String getFormatDate(Date date) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
