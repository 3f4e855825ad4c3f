/*
 * Stores one sleep summary per user per sleepDay in the SleepData table through ContentProxy. b2c
 * and c2b convert between SleepData and column values. save updates the existing row with the same
 * sleepDay and userId or inserts a new one. The queries read rows back by single day, by day range
 * or by upload state, closing each cursor before returning.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.SleepData;

import java.util.ArrayList;
import java.util.List;

public class SleepDataDao extends BaseDao {

    /**
     * Writes every field under its column name, including the sleepDetail string; save uses the
     * same values for both insert and update.
     */
    public static ContentValues b2c(SleepData sleepData) {
        ContentValues values = new ContentValues();
        values.put("sleepDay", sleepData.getSleepDay());
        values.put("userId", sleepData.getUserId());
        values.put("startTime", sleepData.getStartTime());
        values.put("endTime", sleepData.getEndTime());
        values.put("sleepTime", sleepData.getSleepTime());
        values.put("deepTime", sleepData.getDeepTime());
        values.put("lightTime", sleepData.getLightTime());
        values.put("sleepDetail", sleepData.getSleepDetail());
        values.put("uploadTime", sleepData.getUploadTime());
        values.put("devId", sleepData.getDevId());
        return values;
    }


    /**
     * Reads the current row; sleepDay and the start, end and upload times come back as longs, and
     * the three durations as ints.
     */
    public static SleepData c2b(Cursor cursor) {

        SleepData sleepData = new SleepData();

        sleepData.setSleepDay(cursor.getLong(cursor.getColumnIndex("sleepDay")));
        sleepData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        sleepData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        sleepData.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        sleepData.setSleepTime(cursor.getInt(cursor.getColumnIndex("sleepTime")));
        sleepData.setDeepTime(cursor.getInt(cursor.getColumnIndex("deepTime")));
        sleepData.setLightTime(cursor.getInt(cursor.getColumnIndex("lightTime")));
        sleepData.setSleepDetail(cursor.getString(cursor.getColumnIndex("sleepDetail")));
        sleepData.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        sleepData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));

        return sleepData;
    }

    /**
     * Deletes by sleepDay and userId, the key save matches on, and returns the number of rows
     * removed.
     */
    public static int delete(SleepData sleepData) {
        int result;
        String where = "sleepDay = ? and userId = ?";
        String[] selectionArgs = {sleepData.getSleepDay() + "", sleepData.getUserId()};
        result = ContentProxy.delete("SleepData", where, selectionArgs);
        return result;
    }

    /**
     * Upserts on sleepDay and userId: the row is updated when the lookup finds it and inserted
     * otherwise; returns false only when the provider returns -1.
     */
    public static boolean save(SleepData sleepData) {
        boolean result;
        String queryW = " select * from SleepData where sleepDay = ? and userId = ?";
        String[] queryS = {sleepData.getSleepDay() + "", sleepData.getUserId()};
        Cursor cursor = ContentProxy.query(queryW, queryS);

        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("SleepData", b2c(sleepData), "sleepDay = ? and userId = ?", queryS);
        } else {
            back = ContentProxy.insert("SleepData", b2c(sleepData));
        }

        cursor.close();

        if (back != -1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The sleepDay range includes both ends, but results are ordered by endTime ascending rather
     * than by sleepDay.
     */
    public List<SleepData> getDataList(String userId, String dayStart, String dayEnd, String mac) {
        List<SleepData> list = new ArrayList<SleepData>();
        String sql = " select * from SleepData where userId = ? and sleepDay >= ? and sleepDay <= ? order by endTime ASC";
        String[] placeholderValues = {userId, dayStart, dayEnd};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();

        return list;

    }

    /**
     * Returns the row for that day and user, or null when none exists.
     */
    public static SleepData getSleepData(long sleepDay, String userId, String mac) {
        SleepData sleepData = null;
        String sql = " select * from SleepData where sleepDay = ? and userId = ?";
        String[] placeholderValues = {sleepDay + "", userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        if (cursor.moveToNext()) {
            sleepData = c2b(cursor);
            cursor.close();
            return sleepData;
        }
        cursor.close();
        return sleepData;
    }

    /**
     * Returns the user's rows whose uploadTime is still 0, oldest sleepDay first.
     */
    public List<SleepData> getNotUploadDataList(String userId) {
        List<SleepData> list = new ArrayList<SleepData>();
        String sql = " select * from SleepData where userId = ? and uploadTime = 0  order by sleepDay ASC";
        String[] placeholderValues = {userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;

    }
}
