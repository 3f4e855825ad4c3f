/*
 * Holds one raw motion sample both as a table row and as a line of the sleep file: the setters
 * take each column unchanged, and toSleepRaw joins the twelve file columns with commas. userId and
 * startSecs are the KEY-tagged fields. startSecs is text, so it is written back exactly as read.
 * userId and devId are stored but left out of the file line.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 睡眠原始数据: one raw motion sample the sleep analysis works from, as the watch's sleep file lists
 * it (STARTSECS, STEPSTOTALNUM, WALKTIMES, ...); keyed by user and start (seconds, as text).
 */
public class SleepSourceData extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     * Kept as a String, so any ordering by it compares text: as Strings "999" comes after "1000",
     * and only values of equal length sort in time order.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String startSecs;
    @SQlAnnotation
    private int stepsTotalNum;
    @SQlAnnotation
    private int walkTimes;
    @SQlAnnotation
    private int walkOnceMaxSteps;
    @SQlAnnotation
    private int slopeTotalNum;
    @SQlAnnotation
    private int slopeOnceMaxNum;
    @SQlAnnotation
    private int noMotionTotalNum;
    @SQlAnnotation
    private int xAxisSameTotalNum;
    @SQlAnnotation
    private int xAxisSameOnceMaxNum;
    @SQlAnnotation
    private int xAxisSameAvgData;
    @SQlAnnotation
    private int devStatus;
    /**
     * reserveChars is written as the twelfth and last file column; left unset, the line ends in 0.
     */
    @SQlAnnotation
    private int reserveChars;
    @SQlAnnotation
    private String devId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartSecs() {
        return startSecs;
    }

    public void setStartSecs(String startSecs) {
        this.startSecs = startSecs;
    }

    public int getStepsTotalNum() {
        return stepsTotalNum;
    }

    public void setStepsTotalNum(int stepsTotalNum) {
        this.stepsTotalNum = stepsTotalNum;
    }

    public int getWalkTimes() {
        return walkTimes;
    }

    public void setWalkTimes(int walkTimes) {
        this.walkTimes = walkTimes;
    }

    public int getWalkOnceMaxSteps() {
        return walkOnceMaxSteps;
    }

    public void setWalkOnceMaxSteps(int walkOnceMaxSteps) {
        this.walkOnceMaxSteps = walkOnceMaxSteps;
    }

    public int getSlopeTotalNum() {
        return slopeTotalNum;
    }

    public void setSlopeTotalNum(int slopeTotalNum) {
        this.slopeTotalNum = slopeTotalNum;
    }

    public int getSlopeOnceMaxNum() {
        return slopeOnceMaxNum;
    }

    public void setSlopeOnceMaxNum(int slopeOnceMaxNum) {
        this.slopeOnceMaxNum = slopeOnceMaxNum;
    }

    public int getNoMotionTotalNum() {
        return noMotionTotalNum;
    }

    public void setNoMotionTotalNum(int noMotionTotalNum) {
        this.noMotionTotalNum = noMotionTotalNum;
    }

    /**
     * The lowercase x after get matches the property name java.beans derives for a field spelled
     * xAxis...; a getXAxisSameTotalNum form would derive XAxisSameTotalNum, which no longer
     * matches the field.
     */
    public int getxAxisSameTotalNum() {
        return xAxisSameTotalNum;
    }

    public void setxAxisSameTotalNum(int xAxisSameTotalNum) {
        this.xAxisSameTotalNum = xAxisSameTotalNum;
    }

    public int getxAxisSameOnceMaxNum() {
        return xAxisSameOnceMaxNum;
    }

    public void setxAxisSameOnceMaxNum(int xAxisSameOnceMaxNum) {
        this.xAxisSameOnceMaxNum = xAxisSameOnceMaxNum;
    }

    public int getxAxisSameAvgData() {
        return xAxisSameAvgData;
    }

    public void setxAxisSameAvgData(int xAxisSameAvgData) {
        this.xAxisSameAvgData = xAxisSameAvgData;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
    }

    public int getReserveChars() {
        return reserveChars;
    }

    public void setReserveChars(int reserveChars) {
        this.reserveChars = reserveChars;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /** The sample as a line of the sleep file, its columns in the file's order (no end time). */
    public String toSleepRaw() {
        // Example: startSecs "3600", stepsTotalNum 12 and every other column 0 give
        // "3600,12,0,0,0,0,0,0,0,0,0,0"; a null startSecs prints as "null", and no line ending is
        // added.
        return startSecs + "," + stepsTotalNum + "," + walkTimes + "," + walkOnceMaxSteps + "," + slopeTotalNum + ","
                + slopeOnceMaxNum + "," + noMotionTotalNum + "," + xAxisSameTotalNum + "," + xAxisSameOnceMaxNum + ","
                + xAxisSameAvgData + "," + devStatus + "," + reserveChars;
    }
}
