package cn.ralravik.data.sql.entity;

/**
 * One day's step totals, made from that day's last DevSport record; not a table of its own.
 */
public class DevDaySport extends BaseData {
    private long day;
    private int walkSteps;
    private int distance;
    private int calories;
    private int duration;

    public DevDaySport(long day, DevSport last) {
        this.day = day;
        this.walkSteps = last.getWalkSteps();
        this.distance = last.getDistance();
        this.calories = last.getCalories();
        this.duration = last.getDuration();
    }

    /** Midnight of the day, ms. */
    public long getDay() {
        return day;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }
}
