/*
 * Holds one track point: userId and curTime are the KEY-tagged fields, and eight more tagged
 * fields carry position, speed, heart rate, upload time, device, altitude and accuracy. The
 * setters store values unchanged, and the class defines no toString of its own.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * GPS 轨迹点: one point of a workout track, keyed by user and time (ms).
 */
public class GpsPoint extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long curTime;
    /**
     * Coordinates are doubles so a point keeps full GPS precision; altitude and accuracy below are
     * only floats.
     */
    @SQlAnnotation
    private double latitude;
    @SQlAnnotation
    private double longitude;
    /**
     * speed is a double here but a float in GpsStepInfoPoint and DevMixSport, so moving a value
     * across needs a narrowing cast.
     */
    @SQlAnnotation
    private double speed;
    @SQlAnnotation
    private int heart;
    @SQlAnnotation
    private long uploadTime;
    @SQlAnnotation
    private String devId;
    @SQlAnnotation
    private float altitude;
    @SQlAnnotation
    private float accuracy;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCurTime() {
        return curTime;
    }

    /**
     * Stored as given with no seconds-to-milliseconds scaling, unlike HeartData.setStartTime; two
     * points with the same user and curTime share a key.
     */
    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
