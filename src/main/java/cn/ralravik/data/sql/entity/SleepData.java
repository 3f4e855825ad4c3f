/*
 * Holds one sleep summary for a user. sleepDay and userId are both marked Type.KEY, and the record
 * carries start and end times, total, deep and light durations, a detail string, an upload time
 * and a device ID. The getters and setters only read and write fields. toMap flattens ten of the
 * fields into a map keyed by their field names. revivetimes sits outside both the annotated set
 * and the map.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.HashMap;
import java.util.Map;

public class SleepData extends BaseData {
    /**
     * Two fields carry Type.KEY, so a record is identified by the pair of sleepDay and userId
     * rather than either one alone.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long sleepDay;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation
    private long startTime;
    @SQlAnnotation
    private long endTime;
    @SQlAnnotation
    private int sleepTime;
    @SQlAnnotation
    private int deepTime;
    @SQlAnnotation
    private int lightTime;
    @SQlAnnotation
    private String sleepDetail;
    @SQlAnnotation
    private long uploadTime;
    @SQlAnnotation
    private String devId;
    /**
     * revivetimes has no SQlAnnotation and is left out of both toString and toMap, so a value set
     * here appears in neither.
     */
    private int revivetimes;

    public int getDeepTime() {
        return deepTime;
    }

    public String getDevId() {
        return devId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRevivetimes() {
        return revivetimes;
    }

    public long getSleepDay() {
        return sleepDay;
    }

    public String getSleepDetail() {
        return sleepDetail;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setRevivetimes(int revivetimes) {
        this.revivetimes = revivetimes;
    }

    public void setSleepDay(long sleepDay) {
        this.sleepDay = sleepDay;
    }

    public void setSleepDetail(String sleepDetail) {
        this.sleepDetail = sleepDetail;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // devId and revivetimes are not printed, so two records that differ only in those fields
        // log identically.
        return "SleepData{" +
                "sleepDay=" + sleepDay +
                ", userId='" + userId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sleepTime=" + sleepTime +
                ", deepTime=" + deepTime +
                ", lightTime=" + lightTime +
                ", sleepDetail='" + sleepDetail + '\'' +
                ", uploadTime=" + uploadTime +
                '}';
    }

    /**
     * Each call builds a new map whose keys are the field names. Changing the map does not change
     * this object, and the values are a snapshot at call time.
     */
    @Override
    public Map<String, Object> toMap() {
        // A HashMap accepts null values, so a null userId, sleepDetail or devId is kept
        // as a null entry.
        Map<String,Object> map=new HashMap<>();
        map.put("userId",getUserId());
        // long and int fields are boxed here, so sleepDay, startTime, endTime and uploadTime come
        // back as Long, and the three durations come back as Integer; a reader must cast to the
        // matching type.
        map.put("sleepDay",getSleepDay());
        map.put("startTime",getStartTime());
        map.put("endTime",getEndTime());
        map.put("sleepTime",getSleepTime());
        map.put("deepTime",getDeepTime());
        map.put("lightTime",getLightTime());
        map.put("sleepDetail",getSleepDetail());
        map.put("uploadTime",getUploadTime());
        map.put("devId",getDevId());
        return map;
    }
}
