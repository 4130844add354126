/*
 * Opens one shared writable SQLite database and maps entity objects to rows. Each public operation
 * first gets the class's TableInfo through table(), which creates the table the first time the
 * class is used. Writes build ContentValues from the column fields, and reads copy cursor columns
 * into fresh instances. init must run before the first getInstance for its version and upgrade
 * listener to count, because the constructor opens the database. All data methods are synchronized
 * on the single instance.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A small object store over SQLite: each entity class has its own table (see TableInfo), created
 * on first use, and rows are read back into new instances by reflection.
 */
public class DbHelper {

    private static final String DB_NAME = "bqmm_emoji.db";
    /**
     * This value is read only when the instance is first built; an init call after that does not
     * reopen the database with a new version.
     */
    private static int dbVersion = 1;
    /**
     * Called from onUpgrade when the file on disk has an older version than dbVersion; if it is
     * null, an upgrade leaves the schema unchanged.
     */
    private static UpgradeListener upgradeListener;
    private static DbHelper instance;

    private final SQLiteDatabase db;

    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * Uses the application context, so the singleton does not hold an activity. Opening the
     * writable database here runs onCreate or onUpgrade at once, on the calling thread.
     */
    private DbHelper(Context context) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, dbVersion) {
            // Creates nothing, because table() makes tables lazily for each entity class.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    /** Sets the schema version and upgrade step used when the database is opened. */
    public static synchronized void init(Context context, int version, UpgradeListener listener) {
        dbVersion = version;
        upgradeListener = listener;
        // Builds the instance with the version and listener just set; if an instance already
        // exists, it is returned unchanged.
        getInstance(context);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    /**
     * Returns the class's cached mapping and issues CREATE TABLE IF NOT EXISTS the first time. The
     * checked flag lives in the static TableInfo cache, so each class costs one statement per
     * process.
     */
    private TableInfo table(Class<?> clazz) {
        TableInfo info = TableInfo.get(clazz);
        if (!info.isChecked()) {
            db.execSQL(SqlBuilder.buildCreateTableSql(clazz));
            info.setChecked(true);
        }
        return info;
    }

    public synchronized void save(Object entity) {
        TableInfo info = table(entity.getClass());
        // insert returns the new rowid, or -1 on failure. setId skips negative ids, so a failed
        // insert leaves the entity's id as it was; the first insert into an empty table yields 1.
        long id = db.insert(info.getTableName(), null, values(info, entity));
        setId(info, entity, id);
    }

    public synchronized void update(Object entity) {
        TableInfo info = table(entity.getClass());
        // Matches the row by the id field's value sent as text, so the class needs a field marked
        // as id. Every column is rewritten, and null fields become NULL.
        db.update(info.getTableName(), values(info, entity), idName(info) + "=?", new String[]{idOf(info, entity)});
    }

    public synchronized void delete(Object entity) {
        TableInfo info = table(entity.getClass());
        // Same row match as update: the entity's id value is sent as a string argument.
        db.delete(info.getTableName(), idName(info) + "=?", new String[]{idOf(info, entity)});
    }

    /**
     * Deletes each entity with its own statement; an empty list deletes nothing.
     */
    public synchronized void deleteAll(List<?> entities) {
        for (Object entity : entities) {
            delete(entity);
        }
    }

    public synchronized void deleteByWhere(Class<?> clazz, String where) {
        // where is appended verbatim after WHERE, so callers must pass valid SQL with any string
        // literals quoted.
        db.execSQL("DELETE FROM " + table(clazz).getTableName() + " WHERE " + where);
    }

    /** Deletes the oldest count rows, the ones findWithLimit returns. */
    public synchronized void deleteWithLimit(Class<?> clazz, int count) {
        TableInfo info = table(clazz);
        String id = idName(info);
        // AUTOINCREMENT ids only grow, so ascending id order picks the oldest rows. For example,
        // with ids 1 to 10 and count 3, rows 1, 2 and 3 are deleted; a count above the row count
        // deletes every row.
        db.execSQL("DELETE FROM " + info.getTableName() + " WHERE " + id + " IN (SELECT " + id + " FROM "
                + info.getTableName() + " ORDER BY " + id + " LIMIT ?)", new Object[]{count});
    }

    public synchronized long count(Class<?> clazz) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table(clazz).getTableName(), null);
        try {
            // COUNT(*) returns a single row, and the 0 covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, "SELECT * FROM " + table(clazz).getTableName(), null);
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, "SELECT * FROM " + table(clazz).getTableName() + " WHERE " + where, null);
    }

    public synchronized <T> List<T> findWithLimit(Class<T> clazz, int count) {
        TableInfo info = table(clazz);
        return query(clazz, "SELECT * FROM " + info.getTableName() + " ORDER BY " + idName(info) + " LIMIT ?",
                new String[]{String.valueOf(count)});
    }

    /**
     * Uses TableInfo.get rather than table(), so the caller must already have made sure the table
     * exists; every public finder does. Each row becomes a new instance made with the no-argument
     * constructor.
     */
    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        TableInfo info = TableInfo.get(clazz);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                if (info.getIdField() != null) {
                    read(cursor, info.getIdField(), entity);
                }
                for (Field field : info.getColumns()) {
                    read(cursor, field, entity);
                }
                list.add(entity);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures, such as a class with no accessible no-argument constructor,
            // become IllegalStateException; finally still closes the cursor.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void read(Cursor cursor, Field field, Object entity) throws IllegalAccessException {
        // Columns are matched by field name. A field with no matching column gets index -1, and so
        // does a field added after the table was created, since IF NOT EXISTS never alters a
        // table. Such fields, and NULL values, keep the constructor's defaults.
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            // Booleans are stored as 1 or 0 by values(), so any non-zero integer reads back as
            // true.
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == Date.class) {
            // Dates round-trip as milliseconds since the epoch.
            field.set(entity, new Date(cursor.getLong(index)));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        }
    }

    /**
     * Writes only the column fields and never the id field, so insert lets SQLite assign the id
     * and update never changes it. Boolean becomes 1 or 0, Date becomes epoch milliseconds, Float
     * and Double are widened to double, other numbers become long, and String is stored as text.
     */
    private static ContentValues values(TableInfo info, Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : info.getColumns()) {
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String idName(TableInfo info) {
        // Falls back to id, the primary key that SqlBuilder creates for classes without an id
        // field.
        return info.getIdField() != null ? info.getIdField().getName() : "id";
    }

    private static String idOf(TableInfo info, Object entity) {
        try {
            // The id goes out as a string argument, so id 5 becomes "5"; a null id becomes "null",
            // which matches no row.
            return String.valueOf(info.getIdField().get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(TableInfo info, Object entity, long id) {
        Field field = info.getIdField();
        if (field == null || id < 0) {
            return;
        }
        try {
            if (field.getType() == long.class || field.getType() == Long.class) {
                field.set(entity, id);
            } else {
                // An int id field gets the rowid narrowed by the cast, which keeps only the low 32
                // bits once the rowid passes Integer.MAX_VALUE.
                field.set(entity, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
