// Replacement for CalendarView (com.haibin.calendarview): one day of the calendar and the marks (schemes) it carries.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A day by year, month (1 to 12) and day; toString gives yyyyMMdd, the key under which a day's
 * marks are looked up.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private final List<String> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    /** The colour the day is marked in. */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** Adds one mark; the view shows one dot per mark. The colour is the day's scheme colour. */
    public void addScheme(int color, String text) {
        schemes.add(text);
    }

    public int getSchemeCount() {
        return schemes.size();
    }

    /** Midnight at the start of the day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
