/*
 * Holds one sample of a GPS workout's step or pace line: three KEY-tagged fields, userId, curTime
 * and type, and three plain tagged value fields. The setters store values unchanged, and toString
 * prints all six.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * GPS 运动步频步幅与配速点: a sample of a GPS workout's step and pace lines at curTime (ms); type 0 a step
 * sample (cadence in steps/min, stride in cm), 1 a pace sample (speed in m/s).
 */
public class GpsStepInfoPoint extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long curTime;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;
    /**
     * Nothing here ties the value fields to type: a type 0 sample leaves speed at 0, and a type 1
     * sample leaves cadence and stride at 0, unless a caller sets them.
     */
    @SQlAnnotation
    private int cadence;
    @SQlAnnotation
    private int stride;
    @SQlAnnotation
    private float speed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; no check keeps type to 0 or 1.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getCadence() {
        return cadence;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "GpsStepInfoPoint{userId='" + userId + '\'' +
                ", curTime=" + curTime +
                ", type=" + type +
                ", cadence=" + cadence +
                ", stride=" + stride +
                ", speed=" + speed +
                '}';
    }
}
