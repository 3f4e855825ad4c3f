/*
 * Keeps a lastTime timestamp plus duration and cycleDay counts, seeded with defaults by the no-arg
 * constructor and changed only through plain setters with no checks.
 */
package cn.dradanor.entity;

import java.io.Serializable;

/**
 * 经期
 **/

public class MenstrualBean implements Serializable{
    private long lastTime;
    private int duration;
    private int cycleDay;

    /**
     * Defaults are lastTime as the current time in milliseconds since the epoch, duration 7 and
     * cycleDay 30. Java deserialization does not run this constructor, so restored objects keep
     * their stored values instead.
     */
    public MenstrualBean() {
        lastTime=System.currentTimeMillis();
        duration=7;
        cycleDay=30;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public int getDuration() {
        return duration;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
