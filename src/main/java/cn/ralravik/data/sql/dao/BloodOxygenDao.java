/*
 * Moves BloodOxygen entities in and out of the BloodOxygen table through ContentProxy. b2c and c2b
 * convert between an entity and a row, and every other method here is built on them. save looks a
 * row up and then updates or inserts it, while the readers return a time range or the newest row.
 * Each method closes its cursor before it returns.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodOxygen;

/**
 * 血氧数据: one row per user and reading time (seconds).
 */
public class BloodOxygenDao extends BaseDao {

    /**
     * The keys are the BloodOxygen field names, which ContentProxy also used as column names.
     * Renaming a field without changing these strings would write to a column that does not exist.
     */
    public static ContentValues b2c(BloodOxygen data) {
        ContentValues values = new ContentValues();
        values.put("userId", data.getUserId());
        values.put("time", data.getTime());
        values.put("ovalue", data.getOvalue());
        values.put("devId", data.getDevId());
        return values;
    }

    public static BloodOxygen c2b(Cursor cursor) {
        BloodOxygen data = new BloodOxygen();
        // Reads the row the cursor is positioned on, by column name, so the column order in the
        // table does not matter.
        data.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        data.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        data.setOvalue(cursor.getInt(cursor.getColumnIndex("ovalue")));
        data.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return data;
    }

    /**
     * Upsert keyed on userId and time.
     */
    public static boolean save(BloodOxygen data) {
        // time is bound as text. The column's INTEGER affinity makes SQLite compare it as a
        // number, so the text 1700000000 matches the stored long 1700000000.
        String[] key = {data.getUserId(), data.getTime() + ""};
        Cursor cursor = ContentProxy.query("select * from BloodOxygen where userId = ? and time = ?", key);
        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("BloodOxygen", b2c(data), "userId = ? and time = ?", key);
        } else {
            back = ContentProxy.insert("BloodOxygen", b2c(data));
        }
        cursor.close();
        // update returns a count of rows changed, never -1, so false can come only from a failed
        // insert.
        return back != -1;
    }

    /**
     * Readings from start (inclusive) to end (exclusive), oldest first.
     */
    public List<BloodOxygen> getDataList(String userId, String start, String end) {
        List<BloodOxygen> list = new ArrayList<>();
        // The range is half-open. With start 100 and end 200, a reading at 100 is returned and one
        // at 200 is not, so back-to-back ranges never return the same row twice.
        Cursor cursor = ContentProxy.query("select * from BloodOxygen where userId = ? and time >= ? and time < ? order by time ASC",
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
    public BloodOxygen getLatest(String userId) {
        Cursor cursor = ContentProxy.query("select * from BloodOxygen where userId = ? order by time desc limit 1", new String[]{userId});
        // c2b runs before close, while the row is still readable. With no rows, moveToNext is
        // false and the result is null.
        BloodOxygen data = cursor.moveToNext() ? c2b(cursor) : null;
        cursor.close();
        return data;
    }
}
