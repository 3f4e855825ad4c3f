package cn.ralravik.util;

import java.util.Calendar;

/**
 * The time steps of the history screens. A position counts periods back from the current one (0 is
 * today, this week or this month); the date strip and the charts index their items from
 * START_DATE, the first day the history reaches, so their index is
 * time2Position(START_DATE) - time2Position(time).
 */
public enum TimeEnum {
    DAY(Calendar.DAY_OF_MONTH),
    WEEK(Calendar.WEEK_OF_YEAR),
    MONTH(Calendar.MONTH);

    /** 历史数据的起始日期 2018-01-01. */
    public static final long START_DATE = TimeUtil.string2Long("2018-01-01", "yyyy-MM-dd");

    private final int field;

    TimeEnum(int field) {
        this.field = field;
    }

    /** Start of the period holding time: midnight, the Monday of its week, or the first of its month. */
    public long long2longStart(long time) {
        switch (this) {
            case WEEK:
                return TimeUtil.long2longWeekStart(time, Calendar.MONDAY);
            case MONTH:
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(TimeUtil.dayStart(time));
                c.set(Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis();
            default:
                return TimeUtil.dayStart(time);
        }
    }

    /** Start of the period position periods before the current one. */
    public long position2Time(int position) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(long2longStart(System.currentTimeMillis()));
        c.add(field, -position);
        return c.getTimeInMillis();
    }

    /** How many periods time lies before the current one. */
    public int time2Position(long time) {
        long start = long2longStart(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(long2longStart(System.currentTimeMillis()));
        if (this == MONTH) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(start);
            return (now.get(Calendar.YEAR) - c.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - c.get(Calendar.MONTH);
        }
        // Rounded, so an hour of daylight saving does not shift the count.
        double days = (now.getTimeInMillis() - start) / (24 * 3600 * 1000d);
        return (int) Math.round(this == WEEK ? days / 7 : days);
    }

    /** The label of a position, two parts split by ":" (the strip and the tabs show them on two lines). */
    public String getBarTimeStr(int position) {
        long time = position2Time(position);
        switch (this) {
            case WEEK:
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(time);
                end.add(Calendar.DAY_OF_MONTH, 6);
                return TimeUtil.long2String(time, "MM/dd") + ":" + TimeUtil.long2String(end.getTimeInMillis(), "MM/dd");
            case MONTH:
                return TimeUtil.long2String(time, "yyyy") + ":" + TimeUtil.long2String(time, "MM");
            default:
                return TimeUtil.long2String(time, "EEE") + ":" + TimeUtil.long2String(time, "MM/dd");
        }
    }
}
