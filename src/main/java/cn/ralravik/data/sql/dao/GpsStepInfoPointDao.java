/*
 * Writes the phone's GPS step-info samples in bulk and reads them back by time window. There is no
 * per-row lookup here: insertList converts every point with b2c and hands the whole batch to
 * ContentProxy.insertList. getDataList maps each cursor row back through c2b.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;

/**
 * GPS 运动步频步幅与配速点: the step and pace samples of the phone's GPS workouts.
 */
public class GpsStepInfoPointDao extends BaseDao {

    /**
     * speed is a float, so its column is REAL, while cadence and stride are INTEGER.
     */
    public static ContentValues b2c(GpsStepInfoPoint point) {
        ContentValues values = new ContentValues();
        values.put("userId", point.getUserId());
        values.put("curTime", point.getCurTime());
        values.put("type", point.getType());
        values.put("cadence", point.getCadence());
        values.put("stride", point.getStride());
        values.put("speed", point.getSpeed());
        return values;
    }

    public static GpsStepInfoPoint c2b(Cursor cursor) {
        GpsStepInfoPoint point = new GpsStepInfoPoint();
        point.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        point.setCurTime(cursor.getLong(cursor.getColumnIndex("curTime")));
        point.setType(cursor.getInt(cursor.getColumnIndex("type")));
        point.setCadence(cursor.getInt(cursor.getColumnIndex("cadence")));
        point.setStride(cursor.getInt(cursor.getColumnIndex("stride")));
        // getFloat matches the REAL column; reading speed with getInt would drop its fraction.
        point.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
        return point;
    }

    /**
     * All points in one bulk insert; returns how many went in.
     */
    public static int insertList(List<GpsStepInfoPoint> list) {
        // The array is sized to the list, so an empty list gives an empty array and a result of 0.
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = b2c(list.get(i));
        }
        // ContentProxy runs every insert in one transaction and counts only the inserts that did
        // not return -1. Three points with one failure return 2, and the other two are still
        // committed.
        return ContentProxy.insertList("GpsStepInfoPoint", values);
    }

    /**
     * Points from start (inclusive) to end (exclusive), in time order.
     */
    public List<GpsStepInfoPoint> getDataList(String userId, String start, String end) {
        List<GpsStepInfoPoint> list = new ArrayList<>();
        // There is no key lookup or deduplication on insert, so points inserted twice for the same
        // curTime both come back here.
        Cursor cursor = ContentProxy.query("select * from GpsStepInfoPoint where userId = ? and curTime >= ? and curTime < ? order by curTime ASC",
                new String[]{userId, start, end});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }
}
