/*
 * Holds one step-counter row as the table stores it: userId and startSecs are the KEY-tagged
 * fields, the four counters and devId are plain tagged fields, and every setter stores its
 * argument unchanged.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 计步: the watch's step record, walkSteps, distance (m), calories (cal) and duration (s) counted so
 * far that day at startSecs (ms).
 */
public class DevSport extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     * Read as milliseconds, as the class comment states, and setStartSecs, unlike
     * HeartData.setStartTime, does no scaling, so callers must pass milliseconds.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long startSecs;
    @SQlAnnotation
    private int walkSteps;
    @SQlAnnotation
    private int distance;
    @SQlAnnotation
    private int calories;
    @SQlAnnotation
    private int duration;
    @SQlAnnotation
    private String devId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartSecs() {
        return startSecs;
    }

    public void setStartSecs(long startSecs) {
        this.startSecs = startSecs;
    }

    /**
     * DevDaySport copies only walkSteps, distance, calories and duration from a record, so userId,
     * startSecs and devId never reach the day summary.
     */
    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Prints all seven fields, quoting userId and devId.
     */
    @Override
    public String toString() {
        return "DevSport{userId='" + userId + '\'' +
                ", startSecs=" + startSecs +
                ", walkSteps=" + walkSteps +
                ", distance=" + distance +
                ", calories=" + calories +
                ", duration=" + duration +
                ", devId='" + devId + '\'' +
                '}';
    }
}
