/*
 * Keeps one row per user and numeric data type, recording updateDay as text. save upserts that
 * row, and getDataUpdateStatus reads it back or gives null. Only save's results pass through b2c;
 * only the getter uses c2b.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DataUpdateStatus;

/**
 * 数据同步状态: one row per user and data type, holding the last day the server updated it.
 */
public class DataUpdateStatusDao extends BaseDao {

    public static ContentValues b2c(DataUpdateStatus status) {
        ContentValues values = new ContentValues();
        values.put("userId", status.getUserId());
        // type is an int here but is looked up as text; INTEGER affinity makes the comparison
        // numeric.
        values.put("type", status.getType());
        values.put("updateDay", status.getUpdateDay());
        return values;
    }

    public static DataUpdateStatus c2b(Cursor cursor) {
        DataUpdateStatus status = new DataUpdateStatus();
        status.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        status.setType(cursor.getInt(cursor.getColumnIndex("type")));
        // updateDay is stored and returned unchanged as a string, and this class never parses it.
        status.setUpdateDay(cursor.getString(cursor.getColumnIndex("updateDay")));
        return status;
    }

    /**
     * Upsert keyed on userId and type.
     */
    public boolean save(DataUpdateStatus status) {
        // save is an instance method, unlike the static saves of the other DAOs, so callers need a
        // DataUpdateStatusDao object.
        String[] key = {status.getUserId(), status.getType() + ""};
        Cursor cursor = ContentProxy.query("select * from DataUpdateStatus where userId = ? and type = ?", key);
        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("DataUpdateStatus", b2c(status), "userId = ? and type = ?", key);
        } else {
            back = ContentProxy.insert("DataUpdateStatus", b2c(status));
        }
        cursor.close();
        return back != -1;
    }

    /**
     * Null when the user has no status of that type.
     */
    public DataUpdateStatus getDataUpdateStatus(String type, String userId) {
        // The signature takes type first, but the query binds userId first. Callers pass type then
        // userId, and the array reorders them to match the placeholders.
        Cursor cursor = ContentProxy.query("select * from DataUpdateStatus where userId = ? and type = ?", new String[]{userId, type});
        DataUpdateStatus status = cursor.moveToNext() ? c2b(cursor) : null;
        cursor.close();
        return status;
    }
}
