/*
 * Implements StarDatabase on Room for the single Star table. createOpenHelper supplies a delegate
 * that creates, drops and validates that table and records its schema hash. clearAllTables empties
 * the table in a transaction, the invalidation tracker watches it, and getStarDao lazily builds
 * one shared StarDaoImpl. On open, the connection is stored in mDatabase and tracking starts
 * before registered callbacks are told. The name Star recurs in each of these methods and must
 * stay identical in all of them.
 */
package me.oblato.ryze.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class StarDatabase_Impl extends StarDatabase {
    /**
     * Volatile so the unlocked read in getStarDao never sees a partly built StarDaoImpl.
     */
    private volatile StarDao _starDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version, and the hash literal after the delegate must equal the one
        // createAllTables stores, since Room compares the two when an existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // drops all tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Star`");
            }

            // creates all tables and stores the schema identity hash
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is AUTOINCREMENT, so SQLite assigns increasing ids and does not reuse those
                // of deleted rows. Every column name is backtick-quoted, which lets a keyword such
                // as all serve as a name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Star` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT, `datetime` TEXT, `all` TEXT, `color` TEXT, `health` TEXT, `love` TEXT, `money` TEXT, `work` TEXT, `number` INTEGER NOT NULL, `QFriend` TEXT, `summary` TEXT, `resultcode` TEXT, `error_code` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"41511a2ec2eee467f5f7ad6016190dde\")");
            }

            // database opened: keep it, start invalidation tracking, notify callbacks
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first so the tracker set up next, and the callbacks after it, work on
                // this connection.
                StarDatabase_Impl.this.mDatabase = _db;
                StarDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StarDatabase_Impl.this.mCallbacks != null) {
                    final int _size = StarDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        StarDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // database created: notify callbacks
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs once when the file is first created, after the table exists; mCallbacks may
                // be null when none were registered.
                if (StarDatabase_Impl.this.mCallbacks != null) {
                    final int _size = StarDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        StarDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            // checks that the existing table matches the expected schema
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected layout, sized for 15 columns: id has primary-key position 1, date and
                // number are NOT NULL INTEGERs, and the rest are nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsStar = new HashMap<>(15);
                _columnsStar.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStar.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsStar.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsStar.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0));
                _columnsStar.put("all", new TableInfo.Column("all", "TEXT", false, 0));
                _columnsStar.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                _columnsStar.put("health", new TableInfo.Column("health", "TEXT", false, 0));
                _columnsStar.put("love", new TableInfo.Column("love", "TEXT", false, 0));
                _columnsStar.put("money", new TableInfo.Column("money", "TEXT", false, 0));
                _columnsStar.put("work", new TableInfo.Column("work", "TEXT", false, 0));
                _columnsStar.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
                _columnsStar.put("QFriend", new TableInfo.Column("QFriend", "TEXT", false, 0));
                _columnsStar.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
                _columnsStar.put("resultcode", new TableInfo.Column("resultcode", "TEXT", false, 0));
                _columnsStar.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStar = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesStar = new HashSet<>(0);
                final TableInfo _infoStar = new TableInfo("Star", _columnsStar, _foreignKeysStar, _indicesStar);
                // Reads the live table and compares it with the expected one. For example, if a
                // migration left number nullable, its notNull is false instead of true, equals
                // fails and the open throws with both layouts printed.
                final TableInfo _existingStar = TableInfo.read(_db, "Star");
                if (!_infoStar.equals(_existingStar)) {
                    throw new IllegalStateException("Migration didn't properly handle Star(me.oblato.ryze.data.entities.Star).\n" +
                            " Expected:\n" + _infoStar + "\n" +
                            " Found:\n" + _existingStar);
                }
            }
        }, "41511a2ec2eee467f5f7ad6016190dde");
        // Wires the delegate's callback into a helper for the file named in the configuration,
        // built by the configuration's factory below.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name)
                .callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread because the delete blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, the transaction is never marked successful, and endTransaction
            // in finally rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Star`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only changes to Star reach observers.
        return new InvalidationTracker(this, "Star");
    }

    @Override
    public StarDao getStarDao() {
        // Fast path without locking once the DAO exists. The re-check inside synchronized keeps a
        // single instance when threads race on first use.
        if (_starDao != null) {
            return _starDao;
        } else {
            synchronized(this) {
                if(_starDao == null) {
                    _starDao = new StarDaoImpl(this);
                }
                return _starDao;
            }
        }
    }
}
