package cn.ralravik.data.sql.db_content_provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.ralravik.App;
import cn.ralravik.data.sql.create_sql.SQlAnnotation;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.DataUpdateStatus;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.data.sql.entity.QRCodeDB;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.data.sql.entity.SleepSourceData;

/**
 * The DAOs' way into the app's SQLite store. The database file is opened on first use and its
 * tables are made then, one per entity class, named after the class, with a column for each field
 * marked SQlAnnotation (KEY fields indexed). Both of the app's processes open the same file, the
 * Bluetooth service writing what the watch sends and the screens reading it.
 */
public class ContentProxy {

    private static final String DB_NAME = "k6_data.db";
    private static final int DB_VERSION = 1;

    /** Every table of the store. */
    private static final Class<?>[] TABLES = {
            DevMixSport.class, GpsPoint.class, GpsStepInfoPoint.class, DevSport.class, HeartData.class,
            BloodOxygen.class, BloodPressure.class, PressureDB.class, SleepData.class, SleepSourceData.class,
            DataUpdateStatus.class, QRCodeDB.class
    };

    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new DbHelper(App.getInstance());
        }
        return helper.getWritableDatabase();
    }

    /** Runs a query; its values are bound from selectionArgs. The caller closes the cursor. */
    public static Cursor query(String sql, String[] selectionArgs) {
        return db().rawQuery(sql, selectionArgs);
    }

    /** The new row's id, or -1 on failure. */
    public static long insert(String table, ContentValues values) {
        return db().insert(table, null, values);
    }

    /** Inserts all rows in one transaction; returns how many went in. */
    public static int insertList(String table, ContentValues[] values) {
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insert(table, null, value) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public static int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db().update(table, values, whereClause, whereArgs);
    }

    public static int delete(String table, String whereClause, String[] whereArgs) {
        return db().delete(table, whereClause, whereArgs);
    }

    /** The table of an entity class, from its SQlAnnotation fields. */
    static String createTableSql(Class<?> entity, List<String> keys) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(entity.getSimpleName()).append(" (");
        boolean first = true;
        for (Field field : entity.getDeclaredFields()) {
            SQlAnnotation column = field.getAnnotation(SQlAnnotation.class);
            if (column == null) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ').append(columnType(field.getType()));
            if (column.value() == SQlAnnotation.Type.KEY) {
                keys.add(field.getName());
            }
        }
        return sql.append(')').toString();
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<?> table : TABLES) {
                List<String> keys = new ArrayList<>();
                db.execSQL(createTableSql(table, keys));
                if (!keys.isEmpty()) {
                    String name = table.getSimpleName();
                    db.execSQL("CREATE INDEX IF NOT EXISTS idx_" + name + " ON " + name + " (" + String.join(", ", keys) + ")");
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
