/*
 * Carries one blood-pressure reading between BloodPressureDao and the screens. Its four annotated
 * fields, plus devId, become same-named columns of the BloodPressure table. userId and time are
 * marked KEY, and save matches a stored row on that pair. Both pressures are held as whole ints.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 血压: one blood-pressure reading in mmHg, time in seconds.
 */
public class BloodPressure extends BaseData {
    /**
     * The KEY marks make ContentProxy build one index over userId and time, the same columns
     * BloodPressureDao filters and upserts on.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long time;
    /**
     * Stored as INTEGER columns, because columnType maps int fields that way.
     */
    @SQlAnnotation
    private int systolicPressure;
    @SQlAnnotation
    private int diastolicPressure;
    /**
     * devId is a String, so its column is TEXT; the DAO reads it with getString.
     */
    @SQlAnnotation
    private String devId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Lists all five stored fields, with the string values in quotes.
     */
    @Override
    public String toString() {
        return "BloodPressure{userId='" + userId + '\'' +
                ", time=" + time +
                ", systolicPressure=" + systolicPressure +
                ", diastolicPressure=" + diastolicPressure +
                ", devId='" + devId + '\'' +
                '}';
    }
}
