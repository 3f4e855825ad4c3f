package cn.ralravik.data.sql.entity;

/**
 * One day's heart-rate summary: how many readings, their average and their maximum; not a table of
 * its own.
 */
public class HeartDayData extends BaseData {
    private long day;
    private int count;
    private int avgHeart;
    private int maxHeart;

    public HeartDayData(long day, int count, int avgHeart, int maxHeart) {
        this.day = day;
        this.count = count;
        this.avgHeart = avgHeart;
        this.maxHeart = maxHeart;
    }

    /** Midnight of the day, ms. */
    public long getDay() {
        return day;
    }

    public int getCount() {
        return count;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }
}
