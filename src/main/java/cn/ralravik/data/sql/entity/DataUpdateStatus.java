/*
 * Holds one update-bookkeeping row: userId and type are the two fields tagged SQlAnnotation
 * Type.KEY, and updateDay, the one plain tagged field, keeps the day as text in whatever form the
 * setter receives, since nothing here parses or checks it.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 数据同步状态: the day the server last updated a kind (type) of the user's data.
 */
public class DataUpdateStatus extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;
    @SQlAnnotation
    private String updateDay;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateDay() {
        return updateDay;
    }

    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    /**
     * Prints all three fields, quoting the two text ones.
     */
    @Override
    public String toString() {
        return "DataUpdateStatus{userId='" + userId + '\'' +
                ", type=" + type +
                ", updateDay='" + updateDay + '\'' +
                '}';
    }
}
