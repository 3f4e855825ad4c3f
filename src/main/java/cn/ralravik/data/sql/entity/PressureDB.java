/*
 * Describes one pressure reading tied to a user and a device. It records creation and update
 * times, the device ID and Bluetooth MAC, and the int pressure value. Fields carrying
 * SQlAnnotation are marked for the BaseData side, with userId marked as Type.KEY. The getters and
 * setters only read and write fields and do no checking or conversion. timeStr is the one field
 * without the annotation.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

public class PressureDB extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation
    private long createTime;//创建时间
    @SQlAnnotation
    private long updateTime;//更新时间
    @SQlAnnotation
    private String devId;//设备ID
    @SQlAnnotation
    private String devMac;//设备蓝牙Mac地址
    @SQlAnnotation
    private int pressureValue;//当前压力数值
    /**
     * timeStr carries no SQlAnnotation, unlike the fields above it, and reads "00:00" until
     * setTimeStr is called.
     */
    private String timeStr="00:00";

    public long getCreateTime() {
        return createTime;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevMac() {
        return devMac;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
