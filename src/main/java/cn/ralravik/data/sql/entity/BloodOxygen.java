/*
 * Holds one blood-oxygen reading for BloodOxygenDao. Each field marked SQlAnnotation becomes a
 * column of the BloodOxygen table under its own name, and the two KEY fields form the lookup and
 * index for upserts.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 血氧: one blood-oxygen reading in percent, time in seconds.
 */
public class BloodOxygen extends BaseData {
    /**
     * userId and time are the KEY pair: ContentProxy indexes them, and save finds existing rows by
     * both.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long time;
    /**
     * Plain stored columns; renaming one also renames its column and breaks the names hard-coded
     * in BloodOxygenDao.
     */
    @SQlAnnotation
    private int ovalue;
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

    public int getOvalue() {
        return ovalue;
    }

    public void setOvalue(int ovalue) {
        this.ovalue = ovalue;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Prints all four stored fields with the strings quoted.
     */
    @Override
    public String toString() {
        return "BloodOxygen{userId='" + userId + '\'' +
                ", time=" + time +
                ", ovalue=" + ovalue +
                ", devId='" + devId + '\'' +
                '}';
    }
}
