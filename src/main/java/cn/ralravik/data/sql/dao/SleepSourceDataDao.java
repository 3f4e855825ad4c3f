/*
 * Upserts raw sleep samples into the SleepSourceData table, one row per userId and startSecs. b2c
 * maps all thirteen sample fields to columns of the same names, and save looks the key up before
 * choosing between update and insert.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.SleepSourceData;

/**
 * 睡眠原始数据: raw sleep samples, one per user and start second.
 */
public class SleepSourceDataDao extends BaseDao {

    /**
     * The column names must match the entity's field names exactly, including the lower-case x in
     * the xAxis columns.
     */
    public static ContentValues b2c(SleepSourceData data) {
        ContentValues values = new ContentValues();
        values.put("userId", data.getUserId());
        values.put("startSecs", data.getStartSecs());
        values.put("stepsTotalNum", data.getStepsTotalNum());
        values.put("walkTimes", data.getWalkTimes());
        values.put("walkOnceMaxSteps", data.getWalkOnceMaxSteps());
        values.put("slopeTotalNum", data.getSlopeTotalNum());
        values.put("slopeOnceMaxNum", data.getSlopeOnceMaxNum());
        values.put("noMotionTotalNum", data.getNoMotionTotalNum());
        values.put("xAxisSameTotalNum", data.getxAxisSameTotalNum());
        values.put("xAxisSameOnceMaxNum", data.getxAxisSameOnceMaxNum());
        values.put("xAxisSameAvgData", data.getxAxisSameAvgData());
        values.put("devStatus", data.getDevStatus());
        values.put("reserveChars", data.getReserveChars());
        values.put("devId", data.getDevId());
        return values;
    }

    /**
     * Upsert keyed on userId and startSecs: a sample read again replaces the stored one.
     */
    public static boolean save(SleepSourceData data) {
        // startSecs is already a String here, so it goes into the key without conversion, unlike
        // the numeric keys of the other DAOs.
        String[] key = {data.getUserId(), data.getStartSecs()};
        Cursor cursor = ContentProxy.query("select * from SleepSourceData where userId = ? and startSecs = ?", key);
        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("SleepSourceData", b2c(data), "userId = ? and startSecs = ?", key);
        } else {
            back = ContentProxy.insert("SleepSourceData", b2c(data));
        }
        cursor.close();
        // A row count from update is never -1, so only a failed insert makes save return false.
        return back != -1;
    }
}
