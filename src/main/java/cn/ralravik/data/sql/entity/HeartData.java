package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 心率: one heart-rate reading, startTime in ms; type 0 a daily reading, 1 one taken during sport.
 */
public class HeartData extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long startTime;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;
    @SQlAnnotation
    private int heartNumber;
    @SQlAnnotation
    private String devId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The watch reports its readings in seconds while every screen and query here works in
     * milliseconds; a value that small (before 1973 as milliseconds) is taken as seconds.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime < 100000000000L ? startTime * 1000L : startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHeartNumber() {
        return heartNumber;
    }

    public void setHeartNumber(int heartNumber) {
        this.heartNumber = heartNumber;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        return "HeartData{userId='" + userId + '\'' +
                ", startTime=" + startTime +
                ", type=" + type +
                ", heartNumber=" + heartNumber +
                ", devId='" + devId + '\'' +
                '}';
    }
}
