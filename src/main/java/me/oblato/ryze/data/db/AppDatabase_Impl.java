/*
 * Implements AppDatabase on Room for three tables, quick, category and subject. createOpenHelper
 * builds the SQLite open helper, and its delegate creates, drops and validates those tables and
 * records the schema hash. The class also empties all three tables in one transaction, tracks
 * changes to them and lazily creates one shared QuickDaoImpl. On open, the connection is stored in
 * mDatabase and change tracking starts before registered callbacks run. The three table names
 * recur in dropAllTables, createAllTables, validateMigration, clearAllTables and
 * createInvalidationTracker, and must be kept in step when a table is added or renamed.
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

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO, volatile so a thread that sees it non-null also sees a fully built QuickDaoImpl,
     * which the unlocked check in getQuickDao depends on.
     */
    private volatile QuickDao _quickDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version, and the hash literal passed after the delegate must equal
        // the one createAllTables writes, because RoomOpenHelper compares the stored hash with it
        // when an existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // drops all tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps each drop from failing when that table is already absent.
                _db.execSQL("DROP TABLE IF EXISTS `quick`");
                _db.execSQL("DROP TABLE IF EXISTS `category`");
                _db.execSQL("DROP TABLE IF EXISTS `subject`");
            }

            // creates all tables and stores the schema identity hash
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match validateMigration exactly; for
                // example price is REAL NOT NULL in both, and changing one side only makes
                // validation after a migration throw.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quick` (`id` INTEGER NOT NULL, `name` TEXT, `icon` TEXT, `intro` TEXT, `weight` INTEGER NOT NULL, `views` INTEGER NOT NULL, `type` INTEGER NOT NULL, `saleType` INTEGER NOT NULL, `price` REAL NOT NULL, `sales` INTEGER NOT NULL, `evaluateNum` INTEGER NOT NULL, `shareNum` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subject` (`id` INTEGER NOT NULL, `name` TEXT, `pic` TEXT, `intro` TEXT, `weight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites
                // that row rather than adding a second one if creation runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a98835961c35987064f0751b7dbe498c\")");
            }

            // database opened: keep it, start invalidation tracking, notify callbacks
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialised and before callbacks
                // run, so both can already reach the database through this instance.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // mCallbacks may be null when no callback was registered, and then the loop is
                // skipped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // database created: notify callbacks
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after createAllTables, so callbacks
                // see the new empty tables.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            // checks that the existing tables match the expected schema
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column takes name, type, NOT NULL flag and primary-key position: 1 for id
                // and 0 for columns outside the key. The map is sized for the 13 columns.
                final HashMap<String, TableInfo.Column> _columnsQuick = new HashMap<>(13);
                _columnsQuick.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsQuick.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsQuick.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsQuick.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
                _columnsQuick.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
                _columnsQuick.put("views", new TableInfo.Column("views", "INTEGER", true, 0));
                _columnsQuick.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsQuick.put("saleType", new TableInfo.Column("saleType", "INTEGER", true, 0));
                _columnsQuick.put("price", new TableInfo.Column("price", "REAL", true, 0));
                _columnsQuick.put("sales", new TableInfo.Column("sales", "INTEGER", true, 0));
                _columnsQuick.put("evaluateNum", new TableInfo.Column("evaluateNum", "INTEGER", true, 0));
                _columnsQuick.put("shareNum", new TableInfo.Column("shareNum", "INTEGER", true, 0));
                _columnsQuick.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuick = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesQuick = new HashSet<>(0);
                final TableInfo _infoQuick = new TableInfo("quick", _columnsQuick, _foreignKeysQuick, _indicesQuick);
                // TableInfo.read describes the table as it now exists in the file, and equals
                // compares columns, foreign keys and indices. An extra, missing or retyped column
                // fails the check; for example, weight left nullable gives notNull false against
                // the expected true.
                final TableInfo _existingQuick = TableInfo.read(_db, "quick");
                if (!_infoQuick.equals(_existingQuick)) {
                    // Throwing stops the open instead of letting queries run against a different
                    // schema; the message prints both descriptions side by side.
                    throw new IllegalStateException("Migration didn't properly handle quick(me.oblato.ryze.data.entities.QuickTest).\n"
                            + " Expected:\n" + _infoQuick + "\n"
                            + " Found:\n" + _existingQuick);
                }
                // Same check for category, which has only id as key plus nullable name and icon.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<>(3);
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<>(0);
                final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(_db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle category(me.oblato.ryze.data.entities.QuickCategory).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // Same check for subject; weight is its only NOT NULL column besides the key.
                final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<>(5);
                _columnsSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSubject.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsSubject.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
                _columnsSubject.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
                _columnsSubject.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSubject = new HashSet<>(0);
                final TableInfo _infoSubject = new TableInfo("subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
                final TableInfo _existingSubject = TableInfo.read(_db, "subject");
                if (!_infoSubject.equals(_existingSubject)) {
                    throw new IllegalStateException("Migration didn't properly handle subject(me.oblato.ryze.data.entities.QuickSubject).\n"
                            + " Expected:\n" + _infoSubject + "\n"
                            + " Found:\n" + _existingSubject);
                }
            }
        }, "a98835961c35987064f0751b7dbe498c");
        // The helper is named after configuration.name and uses the callback above, so creating,
        // upgrading and opening the file all pass through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The concrete helper comes from the factory carried in the configuration, not from a
        // class chosen here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws on the main thread because the deletes block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The three deletes share one transaction. If any execSQL throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls all of them back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `quick`");
            _db.execSQL("DELETE FROM `category`");
            _db.execSQL("DELETE FROM `subject`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names must match the created tables; observers learn only of changes to these three.
        return new InvalidationTracker(this, "quick","category","subject");
    }

    @Override
    public QuickDao getQuickDao() {
        // Unlocked fast path once the DAO exists. The second null check under the lock stops two
        // threads that both saw null from creating two instances.
        if (_quickDao != null) {
            return _quickDao;
        } else {
            synchronized(this) {
                if(_quickDao == null) {
                    _quickDao = new QuickDaoImpl(this);
                }
                return _quickDao;
            }
        }
    }
}
