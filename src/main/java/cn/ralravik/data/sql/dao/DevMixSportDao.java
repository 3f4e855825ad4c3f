/*
 * Stores and reads combined step-and-exercise records in the DevMixSport table and GPS samples in
 * the GpsPoint table, all through ContentProxy. Each table has a pair of converters: b2c turns an
 * entity into ContentValues keyed by column name, and c2b reads a cursor's current row back into
 * an entity. The save methods look up a row by its key (userId, sportType and startTime for
 * records; userId and curTime for points) and then update it or insert a new one, so saving the
 * same key again rewrites that row instead of adding another. The list queries return an empty
 * list, not null, when nothing matches, and query methods close their cursors before returning.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.MaxSportData;
import cn.ralravik.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合(计步和运动)的数据DEAO
 */
public class DevMixSportDao extends BaseDao {

    /**
     * Copies every DevMixSport field into a ContentValues entry named after its column, including
     * the three reserve int and three reserve float slots; save passes the result to both insert
     * and update, so a column left out here is never written.
     */
    public static ContentValues b2c(DevMixSport devMixSport) {
        ContentValues values = new ContentValues();
        values.put("userId", devMixSport.getUserId());
        values.put("sportType", devMixSport.getSportType());
        values.put("startTime", devMixSport.getStartTime());
        values.put("endTime", devMixSport.getEndTime());
        values.put("totalTime", devMixSport.getTotalTime());
        values.put("count", devMixSport.getCount());
        values.put("distance", devMixSport.getDistance());
        values.put("calorie", devMixSport.getCalorie());
        values.put("speed", devMixSport.getSpeed());
        values.put("avgHeart", devMixSport.getAvgHeart());
        values.put("uploadTime", devMixSport.getUploadTime());
        values.put("maxHeart", devMixSport.getMaxHeart());
        values.put("maxSpeed", devMixSport.getMaxSpeed());
        values.put("devId", devMixSport.getDevId());
        values.put("reserveInt_1", devMixSport.getReserveInt_1());
        values.put("reserveInt_2", devMixSport.getReserveInt_2());
        values.put("reserveInt_3", devMixSport.getReserveInt_3());
        values.put("reserveFloat_1", devMixSport.getReserveFloat_1());
        values.put("reserveFloat_2", devMixSport.getReserveFloat_2());
        values.put("reserveFloat_3", devMixSport.getReserveFloat_3());
        return values;
    }


    /**
     * Reads the cursor's current row into a new DevMixSport using the same column names b2c
     * writes, so the caller must already have moved the cursor onto a row; speed, maxHeart,
     * maxSpeed and the reserve floats are read as floats, and the three times as longs.
     */
    public static DevMixSport c2b(Cursor cursor) {
        DevMixSport devMixSport = new DevMixSport();

        devMixSport.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        devMixSport.setSportType(cursor.getInt(cursor.getColumnIndex("sportType")));
        devMixSport.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        devMixSport.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        devMixSport.setTotalTime(cursor.getInt(cursor.getColumnIndex("totalTime")));
        devMixSport.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        devMixSport.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        devMixSport.setCalorie(cursor.getInt(cursor.getColumnIndex("calorie")));
        devMixSport.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
        devMixSport.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
        devMixSport.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        devMixSport.setMaxHeart(cursor.getFloat(cursor.getColumnIndex("maxHeart")));
        devMixSport.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("maxSpeed")));
        devMixSport.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        devMixSport.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        devMixSport.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        devMixSport.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));
        devMixSport.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        devMixSport.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        devMixSport.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));

        return devMixSport;
    }


    /**
     * Deletes by the same three-part key that save uses, with sportType and startTime turned into
     * strings for the placeholders; returns the provider's count of deleted rows.
     */
    public static int delete(DevMixSport devMixSport) {
        String where = "userId = ? and sportType = ? and startTime = ?";
        String[] selectionArgs = {devMixSport.getUserId(), devMixSport.getSportType() + "", devMixSport.getStartTime() + ""};
        return ContentProxy.delete("DevMixSport", where, selectionArgs);
    }

    /**
     * Removes every record of the user whose start time is at or after a bound: strings[0] is the
     * userId and strings[1] the lower bound, so fewer than two arguments throws
     * ArrayIndexOutOfBoundsException and extra ones are ignored. For example ("u1", "1000")
     * removes rows starting at 1000 or later and keeps one starting at 999.
     */
    public static void delete(String... strings) {
        String where = "userId = ? and startTime >= ?";
        String[] whereS = {strings[0], strings[1]};
        ContentProxy.delete("DevMixSport", where, whereS);
    }

    //根据起始时间删除
    public static int deleteRecord(String... params) {
        // Needs three arguments in the order userId, startTime, endTime; only a row matching all
        // three exactly is removed, and the count of removed rows is returned.
        String where = "userId = ? and startTime = ? and endTime = ?";
        String[] selectionArgs = {params[0], params[1], params[2]};
        return ContentProxy.delete("DevMixSport", where, selectionArgs);
    }

    /**
     * Looks up one record by userId, sportType and startTime given as strings; returns the first
     * matching row, or null when none matches.
     */
    public static DevMixSport getDevMixSport(String userId, String sportType, String startTime, String mac) {
        String sql = " select * from DevMixSport where userId = ? and sportType = ? and startTime = ?";
        String[] placeholderValues = {userId, sportType, startTime};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        if (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            cursor.close();
            return devMixSport;
        }
        cursor.close();
        return null;
    }

    /**
     * Fetches one GPS point by userId and exact curTime, or null when there is none, reading the
     * row through the GpsPoint overload of c2b.
     */
    public static GpsPoint getGpsPoint(String userId, String curTime, String mac) {
        String sql = "select * from GpsPoint where userId = ? and curTime = ?";
        String[] placeholderValues = {userId, curTime};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        if (cursor.moveToNext()) {
            GpsPoint gpsPoint = c2b(cursor, 0);
            cursor.close();
            return gpsPoint;
        }
        cursor.close();
        return null;
    }

    /**
     * Upserts by key: a lookup on userId, sportType and startTime decides between update and
     * insert, and the same key array is reused as the update's selection arguments so both steps
     * target the same row.
     */
    public static boolean save(DevMixSport devMixSport) {
        boolean result;
        String queryW = "select * from DevMixSport where userId = ? and sportType = ? and startTime = ?";
        String[] queryS = {devMixSport.getUserId(), devMixSport.getSportType() + "", devMixSport.getStartTime() + ""};
        Cursor cursor = ContentProxy.query(queryW, queryS);

        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("DevMixSport", b2c(devMixSport), "userId = ? and sportType = ? and startTime = ?", queryS);
        } else {
            back = ContentProxy.insert("DevMixSport", b2c(devMixSport));
        }

        cursor.close();

        // Only a provider result of -1 gives false; an update's row count is never -1, so every
        // update result, zero included, reports true.
        if (back != -1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the record with the latest startTime among those whose totalTime is at least 60;
     * LIMIT 0,1 skips none and takes one. When no record qualifies, the result is a fresh
     * DevMixSport with only userId set, so callers get an object and never null.
     */
    public DevMixSport getDevMixSportLastest2(String userId) {
        String sql = " select *  from DevMixSport where   userId = ? AND totalTime>=60 order by startTime desc limit 0,1";
        String[] placeholderValues = {userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        if (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            cursor.close();
            return devMixSport;
        }
        cursor.close();
        DevMixSport devMixSport = new DevMixSport();

        devMixSport.setUserId(userId);
        return devMixSport;
    }
    /**
     * Delegates to getDevMixSportLastest2 and returns its result; the query below runs only if
     * that call throws, and it has no totalTime filter, so the latest record of any length
     * qualifies.
     */
    public DevMixSport getDevMixSportLastest(String userId) {
        try{
           return  getDevMixSportLastest2(userId);
        }catch (Exception e){
            e.printStackTrace();
        }
        String sql = " select *  from DevMixSport where   userId = ? order by startTime desc limit 0,1";
        String[] placeholderValues = {userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        if (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            cursor.close();
            return devMixSport;
        }
        cursor.close();
        DevMixSport devMixSport = new DevMixSport();

        devMixSport.setUserId(userId);
        return devMixSport;
    }

    /**
     * Lists the user's records whose startTime lies in the half-open range [dayStart, dayEnd),
     * newest first; for dayStart 1000 and dayEnd 2000, a record starting at 1000 is included and
     * one starting at 2000 is not.
     */
    public List<DevMixSport> getMixSports(String dayStart, String dayEnd, String userId, String mac) {
        List<DevMixSport> list = new ArrayList<DevMixSport>();
        String sql = "select *  from DevMixSport where startTime >= ? and startTime < ? and userId = ? order by startTime DESC";
        String[] placeholderValues = {dayStart, dayEnd, userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Collects the user's records whose uploadTime is still 0, oldest start first, which are the
     * rows not yet marked with an upload time.
     */
    public List<DevMixSport> getMixSportsNotUp(String userId) {
        List<DevMixSport> list = new ArrayList<DevMixSport>();
        String sql = "select *  from DevMixSport where   userId = ? and uploadTime = 0 order by startTime ASC";
        String[] placeholderValues = {userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;

    }

    /**
     * Maps a GpsPoint to ContentValues keyed by the GpsPoint table's column names; save uses it
     * for one point, and insertList uses it for each element of a list.
     */
    public static ContentValues b2c(GpsPoint gpsPoint) {
        ContentValues values = new ContentValues();
        values.put("userId", gpsPoint.getUserId());
        values.put("curTime", gpsPoint.getCurTime());
        values.put("latitude", gpsPoint.getLatitude());
        values.put("longitude", gpsPoint.getLongitude());
        values.put("speed", gpsPoint.getSpeed());
        values.put("heart", gpsPoint.getHeart());
        values.put("uploadTime", gpsPoint.getUploadTime());
        values.put("devId", gpsPoint.getDevId());
        values.put("altitude", gpsPoint.getAltitude());
        values.put("accuracy", gpsPoint.getAccuracy());
        return values;
    }

    /**
     * Builds a GpsPoint from the cursor's current row. Java cannot overload on return type alone,
     * so the int parameter is what separates this method from c2b(Cursor) for DevMixSport; callers
     * here pass 0.
     */
    public static GpsPoint c2b(Cursor cursor, int b) {

        GpsPoint gpsPoint = new GpsPoint();

        gpsPoint.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        gpsPoint.setCurTime(cursor.getLong(cursor.getColumnIndex("curTime")));
        gpsPoint.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        gpsPoint.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        gpsPoint.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
        gpsPoint.setHeart(cursor.getInt(cursor.getColumnIndex("heart")));
        gpsPoint.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        gpsPoint.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        gpsPoint.setAltitude(cursor.getFloat(cursor.getColumnIndex("altitude")));
        gpsPoint.setAccuracy(cursor.getFloat(cursor.getColumnIndex("accuracy")));

        return gpsPoint;
    }
    /**
     * Bulk-inserts GPS points in list order through ContentProxy.insertList and returns its count;
     * null or empty input returns 0 without calling the provider. Unlike save, this does no lookup
     * first, so a point whose userId and curTime are already stored is not updated here.
     */
    public static int insertList(List<GpsPoint> list) {
        if (list==null || list.size()==0 ){
            return 0;
        }
        ContentValues[] mContentValues = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mContentValues[i] = b2c(list.get(i));
        }
        return ContentProxy.insertList("GpsPoint", mContentValues);
    }

    /**
     * Deletes the point matching userId and curTime, the same key save uses, and returns the
     * number of rows the provider removed.
     */
    public static int delete(GpsPoint gpsPoint) {
        int result;
        String where = "userId = ? and curTime = ?";
        String[] selectionArgs = {gpsPoint.getUserId(), gpsPoint.getCurTime() + ""};
        result = ContentProxy.delete("GpsPoint", where, selectionArgs);
        return result;
    }

    /**
     * Follows the same upsert pattern as save(DevMixSport) but is keyed on userId and curTime;
     * returns false only when the provider result is -1.
     */
    public static boolean save(GpsPoint gpsPoint) {
        boolean result;
        String queryW = "select * from GpsPoint where userId = ? and curTime = ?";
        String[] queryS = {gpsPoint.getUserId(), gpsPoint.getCurTime() + ""};
        Cursor cursor = ContentProxy.query(queryW, queryS);

        long back;
        if (cursor.moveToNext()) {
            back = ContentProxy.update("GpsPoint", b2c(gpsPoint), "userId = ? and curTime = ?", queryS);
        } else {
            back = ContentProxy.insert("GpsPoint", b2c(gpsPoint));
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
     * Returns the user's points with curTime in the half-open range [dayStart, dayEnd), oldest
     * first, so a track reads in recorded order; the long bounds become strings for the
     * placeholders.
     */
    public List<GpsPoint> getGpsPoints(long dayStart, long dayEnd, String userId, String mac) {
        List<GpsPoint> list = new ArrayList<GpsPoint>();
        String sql = "select *  from GpsPoint where curTime >= ? and curTime < ? and userId = ? order by curTime ASC";
        String[] placeholderValues = {dayStart + "", dayEnd + "", userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor, 0));
        }
        cursor.close();
        return list;

    }

    /**
     * Returns the user's points whose uploadTime is still 0, in curTime order.
     */
    public List<GpsPoint> getGpsPointsNotUp(String userId) {
        List<GpsPoint> list = new ArrayList<GpsPoint>();
        String sql = "select *  from GpsPoint where   userId = ? and uploadTime = 0  order by curTime ASC";
        String[] placeholderValues = {userId};

        Cursor cursor = ContentProxy.query(sql, placeholderValues);
        while (cursor.moveToNext()) {
            list.add(c2b(cursor, 0));
        }
        cursor.close();
        return list;

    }

    /**
     * 运动模块运动数据最大值
     *
     * @param userId 用户ID
     */
    public MaxSportData getMaxSportData(String userId) {
        L.e("- userId -" + userId);
        MaxSportData data = new MaxSportData();
        // Each statement aggregates over all of the user's records; the 1 = 1 term does not change
        // the filter.
        String sql_totalTime = "select max(totalTime) as totalTime from DevMixSport where userId = ? and 1 = 1";
        String sql_distance = "select max(distance) as distance from DevMixSport where userId = ? and 1 = 1 ";
        String sql_speed = "select max(speed) as speed from DevMixSport where userId = ? and 1 = 1 ";
        String[] placeholderValues = {userId};
        Cursor cursor_totalTime = ContentProxy.query(sql_totalTime, placeholderValues);
        Cursor cursor_distance = ContentProxy.query(sql_distance, placeholderValues);
        Cursor cursor_speed = ContentProxy.query(sql_speed, placeholderValues);
        // An aggregate query with no GROUP BY yields exactly one row, so each of these loops runs
        // once and sets one field of data.
        while (cursor_totalTime.moveToNext()) {
            data.setMaxTotalTime(cursor_totalTime.getInt(cursor_totalTime.getColumnIndex("totalTime")));
        }
        while (cursor_distance.moveToNext()) {
            data.setMaxDistance(cursor_distance.getInt(cursor_distance.getColumnIndex("distance")));
        }
        while (cursor_speed.moveToNext()) {
            data.setMaxSpeed(cursor_speed.getFloat(cursor_speed.getColumnIndex("speed")));
        }
        // All three cursors stay open until every value has been read, and they are closed
        // together here.
        cursor_totalTime.close();
        cursor_distance.close();
        cursor_speed.close();
        return data;
    }
}
