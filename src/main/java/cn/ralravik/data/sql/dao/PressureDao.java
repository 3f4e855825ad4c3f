/*
 * Keeps user pressure readings in the PressureDB table through ContentProxy. Entities become
 * ContentValues for writes, and cursor rows become PressureDB objects for reads. save keys a
 * reading on userId and updateTime and then updates or inserts, and the query methods close their
 * cursors before returning.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.PressureDB;

import java.util.ArrayList;
import java.util.List;

public class PressureDao {


    /**
     * Builds the column values for a new row, including createTime; updateB2c builds the same set
     * but without createTime.
     */
    public static ContentValues insertB2c(PressureDB pressureDB) {
        ContentValues values = new ContentValues();
        values.put("userId", pressureDB.getUserId());

        values.put("devMac", pressureDB.getDevMac());
        values.put("devId", pressureDB.getDevId());

        values.put("pressureValue", pressureDB.getPressureValue());


        values.put("createTime", pressureDB.getCreateTime());
        values.put("updateTime", pressureDB.getUpdateTime());
        return values;
    }
    /**
     * Leaves createTime out, so an update keeps the creation time written when the row was
     * inserted.
     */
    public static ContentValues updateB2c(PressureDB pressureDB) {
        ContentValues values = new ContentValues();
        values.put("userId", pressureDB.getUserId());

        values.put("devMac", pressureDB.getDevMac());
        values.put("devId", pressureDB.getDevId());

        values.put("pressureValue", pressureDB.getPressureValue());
        values.put("updateTime", pressureDB.getUpdateTime());
        return values;
    }


    public static PressureDB c2b(Cursor cursor) {

        PressureDB pressureDB = new PressureDB();

        pressureDB.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        pressureDB.setDevMac(cursor.getString(cursor.getColumnIndex("devMac")));
        pressureDB.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        pressureDB.setPressureValue(cursor.getInt(cursor.getColumnIndex("pressureValue")));
        pressureDB.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
        pressureDB.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));

        return pressureDB;
    }

    /**
     * Removes every row for the entity's userId whatever its updateTime, not just the matching
     * reading, and returns the count deleted.
     */
    public static int delete(PressureDB pressureDB) {
        int result;
        String where = "userId = ?";
        String[] selectionArgs = {pressureDB.getUserId()};
        result = ContentProxy.delete("PressureDB", where, selectionArgs);
        return result;
    }

    /**
     * Looks for a row with the same userId and updateTime; if one is found it is updated from
     * updateB2c, otherwise a new row is inserted from insertB2c. Only a provider result of -1
     * gives false.
     */
    public static boolean save(PressureDB pressureDB) {
        boolean result;
        String queryW = " select * from PressureDB where userId = ? and updateTime = ?";
        String[] queryS = {pressureDB.getUserId(), pressureDB.getUpdateTime() + ""};
        Cursor cursor = ContentProxy.query(queryW, queryS);

        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("PressureDB", updateB2c(pressureDB), "userId = ? and updateTime = ?", queryS);
        } else {
            back = ContentProxy.insert("PressureDB", insertB2c(pressureDB));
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
     * Returns the newest reading by updateTime, or null when the user has none.
     */
    public static PressureDB getPressureLatest(String userId) {
        String sql = " select * from PressureDB where userId = ? order by updateTime desc limit 1";
        String[] placeholderValues = {userId};
        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        if (cursor.moveToNext()) {
            PressureDB pressureDB = c2b(cursor);
            cursor.close();
            return pressureDB;
        }
        cursor.close();
        return null;
    }

    /**
     * Returns readings whose updateTime is between dayStart and dayEnd, both ends included, oldest
     * first; the list is empty when nothing matches.
     */
    public List<PressureDB> getDataList(String userId, String dayStart, String dayEnd, String mac) {
        List<PressureDB> list = new ArrayList<PressureDB>();
        String sql = " select * from PressureDB where userId = ? and updateTime >= ? and updateTime <= ? order by updateTime ASC";
        String[] placeholderValues = {userId, dayStart, dayEnd};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;

    }


}
