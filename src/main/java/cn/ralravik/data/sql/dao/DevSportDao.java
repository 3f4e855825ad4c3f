/*
 * Persists the watch's DevSport step records in the DevSport table and reads them back by time
 * range. Each record is keyed by userId and startSecs. save upserts through a lookup and then an
 * update or insert, while getDataList returns a half-open window in ascending startSecs. The b2c
 * and c2b converters keep the column names and field names in step.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevSport;

/**
 * 计步数据: the watch's step records, one per user and record time.
 */
public class DevSportDao extends BaseDao {

    /**
     * Writes steps, distance, calories and duration as ints next to the two key columns; units are
     * not set here.
     */
    public static ContentValues b2c(DevSport data) {
        ContentValues values = new ContentValues();
        values.put("userId", data.getUserId());
        values.put("startSecs", data.getStartSecs());
        values.put("walkSteps", data.getWalkSteps());
        values.put("distance", data.getDistance());
        values.put("calories", data.getCalories());
        values.put("duration", data.getDuration());
        values.put("devId", data.getDevId());
        return values;
    }

    public static DevSport c2b(Cursor cursor) {
        DevSport data = new DevSport();
        data.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        data.setStartSecs(cursor.getLong(cursor.getColumnIndex("startSecs")));
        data.setWalkSteps(cursor.getInt(cursor.getColumnIndex("walkSteps")));
        data.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
        data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        data.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return data;
    }

    /**
     * Upsert keyed on userId and startSecs.
     */
    public static boolean save(DevSport data) {
        // startSecs becomes text for binding; the INTEGER column compares it numerically, so 86400
        // matches a stored 86400.
        String[] key = {data.getUserId(), data.getStartSecs() + ""};
        Cursor cursor = ContentProxy.query("select * from DevSport where userId = ? and startSecs = ?", key);
        long back;
        if (cursor.moveToNext()) {
            // Rewrites every column of the matched record, so a record sent again for the same
            // second replaces the earlier totals.
            back = ContentProxy.update("DevSport", b2c(data), "userId = ? and startSecs = ?", key);
        } else {
            back = ContentProxy.insert("DevSport", b2c(data));
        }
        cursor.close();
        return back != -1;
    }

    /**
     * Records from start (inclusive) to end (exclusive), oldest first.
     */
    public List<DevSport> getDataList(String userId, long start, long end) {
        List<DevSport> list = new ArrayList<>();
        // Unlike the other DAOs, start and end arrive as longs and are turned into text here. With
        // start 0 and end 86400, records from second 0 up to 86399 are returned.
        Cursor cursor = ContentProxy.query("select * from DevSport where userId = ? and startSecs >= ? and startSecs < ? order by startSecs ASC",
                new String[]{userId, start + "", end + ""});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }
}
