package cn.ralravik.entity;

/**
 * A day of the history date list: its date, weekday (0 Sunday) and whether it is the selected one.
 */
public class HisData {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean selected;

    public HisData(int year, int month, int day, int week, boolean selected) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        this.selected = selected;
    }
}
