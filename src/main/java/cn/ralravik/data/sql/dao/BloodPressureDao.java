/*
 * Stores BloodPressure entities in the BloodPressure table and reads them back through
 * ContentProxy. The same pair of converters serves each access: b2c builds the column values for
 * save's update or insert, and c2b rebuilds entities for the range and latest queries. Each cursor
 * is closed before its method returns, so callers get plain lists or objects.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodPressure;

/**
 * 血压数据: one row per user and reading time (seconds).
 */
public class BloodPressureDao extends BaseDao {

    /**
     * Column names must equal the BloodPressure field names, because ContentProxy created one
     * column per annotated field under that field's name.
     */
    public static ContentValues b2c(BloodPressure data) {
        ContentValues values = new ContentValues();
        values.put("userId", data.getUserId());
        values.put("time", data.getTime());
        values.put("systolicPressure", data.getSystolicPressure());
        values.put("diastolicPressure", data.getDiastolicPressure());
        values.put("devId", data.getDevId());
        return values;
    }

    /**
     * The cursor must already be on a row. Both pressures are read back as ints, matching the
     * INTEGER columns made for int fields.
     */
    public static BloodPressure c2b(Cursor cursor) {
        BloodPressure data = new BloodPressure();
        data.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        data.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        data.setSystolicPressure(cursor.getInt(cursor.getColumnIndex("systolicPressure")));
        data.setDiastolicPressure(cursor.getInt(cursor.getColumnIndex("diastolicPressure")));
        data.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return data;
    }

    /**
     * Upsert keyed on userId and time.
     */
    public static boolean save(BloodPressure data) {
        // The same two-value key serves both the lookup and the update's where clause, so only the
        // row that was found gets overwritten.
        String[] key = {data.getUserId(), data.getTime() + ""};
        Cursor cursor = ContentProxy.query("select * from BloodPressure where userId = ? and time = ?", key);
        long back;
        if (cursor.moveToNext()) {
            // Overwrites all five columns, so a later reading at the same second replaces both
            // pressures and devId.
            back = ContentProxy.update("BloodPressure", b2c(data), "userId = ? and time = ?", key);
        } else {
            back = ContentProxy.insert("BloodPressure", b2c(data));
        }
        cursor.close();
        // Insert returns -1 on failure; the row count from update is zero or more, so a matched
        // row always reports true.
        return back != -1;
    }

    /**
     * Readings from start (inclusive) to end (exclusive), oldest first.
     */
    public List<BloodPressure> getDataList(String userId, String start, String end) {
        List<BloodPressure> list = new ArrayList<>();
        // start and end are seconds bound as text. Numeric affinity makes, for example, start 3600
        // and end 7200 select one hour of readings, ascending by time.
        Cursor cursor = ContentProxy.query("select * from BloodPressure where userId = ? and time >= ? and time < ? order by time ASC",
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
    public BloodPressure getLatest(String userId) {
        Cursor cursor = ContentProxy.query("select * from BloodPressure where userId = ? order by time desc limit 1", new String[]{userId});
        // limit 1 after descending order gives the single highest time, or null when the user has
        // no rows.
        BloodPressure data = cursor.moveToNext() ? c2b(cursor) : null;
        cursor.close();
        return data;
    }
}
