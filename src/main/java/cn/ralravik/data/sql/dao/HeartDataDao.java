/*
 * Saves and reads HeartData readings in the HeartData table. save looks up a row by user, start
 * time and type, then updates it or inserts a new one. getDataList feeds HeartDataManager's list
 * and per-day summaries in ascending startTime, and getLastData serves its newest-reading call.
 * Every cursor is closed before the method returns.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.HeartData;

/**
 * 心率数据: one row per user, reading time and kind (daily or sport).
 */
public class HeartDataDao extends BaseDao {

    /**
     * type is part of the row and of its key, so a daily reading and a sport reading at the same
     * startTime are stored as two rows.
     */
    public static ContentValues b2c(HeartData data) {
        ContentValues values = new ContentValues();
        values.put("userId", data.getUserId());
        values.put("startTime", data.getStartTime());
        values.put("type", data.getType());
        values.put("heartNumber", data.getHeartNumber());
        values.put("devId", data.getDevId());
        return values;
    }

    public static HeartData c2b(Cursor cursor) {
        HeartData data = new HeartData();
        data.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        data.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        data.setType(cursor.getInt(cursor.getColumnIndex("type")));
        data.setHeartNumber(cursor.getInt(cursor.getColumnIndex("heartNumber")));
        data.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return data;
    }

    /**
     * Upsert keyed on userId, startTime and type, so a reading the watch sends again is stored once.
     */
    public static boolean save(HeartData data) {
        // Three values for three placeholders, in the order userId, startTime, type. Changing the
        // where string means changing this array to match.
        String[] key = {data.getUserId(), data.getStartTime() + "", data.getType() + ""};
        // One where string serves both the lookup and the update, so the row that was found is
        // exactly the row that gets overwritten.
        String where = "userId = ? and startTime = ? and type = ?";
        Cursor cursor = ContentProxy.query("select * from HeartData where " + where, key);
        long back;
        if (cursor.moveToNext()) {
            // On a match, only heartNumber and devId can change, because the key columns are
            // rewritten with the same values.
            back = ContentProxy.update("HeartData", b2c(data), where, key);
        } else {
            back = ContentProxy.insert("HeartData", b2c(data));
        }
        cursor.close();
        return back != -1;
    }

    /**
     * Readings from start (inclusive) to end (exclusive), oldest first.
     */
    public List<HeartData> getDataList(String userId, String start, String end) {
        List<HeartData> list = new ArrayList<>();
        // The ascending order matters to HeartDataManager.getDayDataList, which closes a day's
        // summary when the day changes. Unordered rows would split one day into several summaries.
        Cursor cursor = ContentProxy.query("select * from HeartData where userId = ? and startTime >= ? and startTime < ? order by startTime ASC",
                new String[]{userId, start, end});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * The user's newest reading, or null.
     */
    public HeartData getLastData(String userId) {
        // Sorts on startTime alone, so when two types share the newest time, which of them is
        // returned is left to SQLite.
        Cursor cursor = ContentProxy.query("select * from HeartData where userId = ? order by startTime desc limit 1", new String[]{userId});
        HeartData data = cursor.moveToNext() ? c2b(cursor) : null;
        cursor.close();
        return data;
    }
}
