/*
 * Stores and reads three kinds of records in a Room database: ServiceDetail rows in the quick
 * table, Category rows in the category table and ServiceItem rows in the subject table. Each
 * insert method opens a transaction on the shared __db and passes the whole list to one of three
 * insertion adapters built in the constructor, which write every element with INSERT OR REPLACE.
 * Each read method acquires a pooled RoomSQLiteQuery, binds its arguments, runs it through __db
 * and copies each cursor row into a new model object. It then closes the cursor and releases the
 * query in a finally block. The ServiceDetail list queries return only rows whose status is 1;
 * they differ in filter, in order and in whether they stop after three rows, while getSubject has
 * no status filter.
 */
package me.oblato.ryze.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.data.model.Category;
import me.oblato.ryze.data.model.ServiceItem;
import me.oblato.ryze.data.model.ServiceDetail;

/**
 * Holds no state besides the database and its three adapters, and each method runs a complete
 * query or transaction by itself, so callers need no particular order of calls.
 */
public class QuickDaoImpl implements QuickDao {
    /**
     * Every method reads and writes through this one database, and the adapters are bound to it as
     * well, so all statements share its connection and its transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Writes ServiceDetail objects into the quick table; only insertSubjects uses it.
     */
    private final EntityInsertionAdapter<ServiceDetail> __insertionAdapterOfSubject;
    /**
     * Writes ServiceItem objects into the subject table; only insertCategories uses it.
     */
    private final EntityInsertionAdapter<ServiceItem> __insertionAdapterOfSubject_1;
    /**
     * Writes Category objects into the category table; only insertQuickTests uses it.
     */
    private final EntityInsertionAdapter<Category> __insertionAdapterOfTest;

    /**
     * Each adapter pairs its SQL text with the binding code for one model type, and the insert
     * methods reuse it for every element of a list.
     */
    public QuickDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubject =
                new EntityInsertionAdapter<ServiceDetail>(__db) {
                    @Override
                    public String createQuery() {
                        // Thirteen placeholders are matched by position to the bindings below: the
                        // n-th column listed here gets the value bound at index n, so adding or
                        // reordering a column means changing both places. OR REPLACE means that a
                        // row colliding with an existing one on a unique or primary key column
                        // deletes the old row and takes its place instead of failing.
                        return "INSERT OR REPLACE INTO `quick`(`id`,`name`,`icon`,`intro`,`weight`,`views`,`type`,`saleType`,`price`,`sales`,`evaluateNum`,`shareNum`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, ServiceDetail value) {
                        // Binding indices start at 1. The id is always bound as a number, so an id
                        // of zero is written as 0, not NULL.
                        stmt.bindLong(1, value.getItemId());
                        // String fields may be null and must be bound with bindNull, because
                        // bindString rejects a null value.
                        if (value.getItemName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getItemName());
                        }
                        if (value.getIcon() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getIcon());
                        }
                        if (value.getIntroduction() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getIntroduction());
                        }
                        // The remaining fields here are primitives with no null case, so each is
                        // always bound as a value.
                        stmt.bindLong(5, value.getWeight());
                        stmt.bindLong(6, value.getViewCount());
                        stmt.bindLong(7, value.getType());
                        stmt.bindLong(8, value.getSaleType());
                        // Price is the only real-valued column and is bound as a double; the read
                        // methods below fetch it back with getFloat.
                        stmt.bindDouble(9, value.getPrice());
                        stmt.bindLong(10, value.getSalesCount());
                        stmt.bindLong(11, value.getEvaluateCount());
                        stmt.bindLong(12, value.getShareCount());
                        stmt.bindLong(13, value.getStatus());
                    }
                };
        this.__insertionAdapterOfTest =
                new EntityInsertionAdapter<Category>(__db) {
                    @Override
                    public String createQuery() {
                        // The positional and replace rules are the same as for the quick insert,
                        // applied to three columns.
                        return "INSERT OR REPLACE INTO `category`(`id`,`name`,`icon`) VALUES (?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, Category value) {
                        stmt.bindLong(1, value.getId());
                        if (value.getName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getName());
                        }
                        if (value.getIcon() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getIcon());
                        }
                    }
                };
        this.__insertionAdapterOfSubject_1 =
                new EntityInsertionAdapter<ServiceItem>(__db) {
                    @Override
                    public String createQuery() {
                        // Five columns: the picture value goes into the pic column and the
                        // introduction into intro.
                        return "INSERT OR REPLACE INTO `subject`(`id`,`name`,`pic`,`intro`,`weight`) VALUES (?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, ServiceItem value) {
                        stmt.bindLong(1, value.getItemId());
                        if (value.getName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getName());
                        }
                        if (value.getPicture() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getPicture());
                        }
                        if (value.getIntroduction() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getIntroduction());
                        }
                        stmt.bindLong(5, value.getWeight());
                    }
                };
    }

    @Override
    public void insertSubjects(List<ServiceDetail> subjects) {
        // The whole list is written inside one transaction. If any element's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // written, so a batch never lands partly. An empty list commits with no rows changed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSubject.insert(subjects);
            __db.setTransactionSuccessful();
        } finally {
            // This runs even when the insert fails; without it __db would stay inside an open
            // transaction.
            __db.endTransaction();
        }
    }

    @Override
    public ServiceDetail getSubject(int id) {
        // Unlike the list queries, this has no status filter, so a row with any status can be
        // returned.
        final String _sql = "select * from quick where id=?";
        // Takes a query object from Room's shared pool, sized for one argument; it must go back
        // through release once the cursor is finished.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Runs on the calling thread and returns a cursor over all matching rows.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // renamed column fails here instead of filling the wrong fields.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("intro");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSaleType = _cursor.getColumnIndexOrThrow("saleType");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("sales");
            final int _cursorIndexOfEvaluateCount = _cursor.getColumnIndexOrThrow("evaluateNum");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareNum");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final ServiceDetail _result;
            // Only the first row is used, and any further matches are ignored. With no match, for
            // example an id of 7 that is not in the table, moveToFirst returns false and the
            // method returns null, so callers must check for null.
            if (_cursor.moveToFirst()) {
                _result = new ServiceDetail();
                // For a NULL value, getInt returns 0 and getString returns null, so missing values
                // arrive as 0 or null rather than failing.
                _result.setItemId(_cursor.getInt(_cursorIndexOfId));
                _result.setItemName(_cursor.getString(_cursorIndexOfName));
                _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _result.setIntroduction(_cursor.getString(_cursorIndexOfIntroduction));
                _result.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setSaleType(_cursor.getInt(_cursorIndexOfSaleType));
                _result.setPrice(_cursor.getFloat(_cursorIndexOfPrice));
                _result.setSalesCount(_cursor.getInt(_cursorIndexOfSalesCount));
                _result.setEvaluateCount(_cursor.getInt(_cursorIndexOfEvaluateCount));
                _result.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both steps run whether reading succeeded or threw. The cursor is closed first, and
            // then the query goes back to the pool, where another call may rebind it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ServiceDetail> getSubjectsByWeight(int saleType) {
        // Selects rows with the given saleType and status 1 in ascending weight order, with no row
        // limit; that missing limit is the only difference from getSubjectsByType. Rows of equal
        // weight come back in no guaranteed order.
        final String _sql = "select * from quick where saleType=? and status=1 order by weight";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, saleType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("intro");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSaleType = _cursor.getColumnIndexOrThrow("saleType");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("sales");
            final int _cursorIndexOfEvaluateCount = _cursor.getColumnIndexOrThrow("evaluateNum");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareNum");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            // The list is presized to the row count. With zero matches the method returns an empty
            // list, never null.
            final List<ServiceDetail> _result = new ArrayList<ServiceDetail>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final ServiceDetail _item;
                _item = new ServiceDetail();
                _item.setItemId(_cursor.getInt(_cursorIndexOfId));
                _item.setItemName(_cursor.getString(_cursorIndexOfName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setIntroduction(_cursor.getString(_cursorIndexOfIntroduction));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setSaleType(_cursor.getInt(_cursorIndexOfSaleType));
                _item.setPrice(_cursor.getFloat(_cursorIndexOfPrice));
                _item.setSalesCount(_cursor.getInt(_cursorIndexOfSalesCount));
                _item.setEvaluateCount(_cursor.getInt(_cursorIndexOfEvaluateCount));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ServiceDetail> getSubjectsByType(int saleType) {
        // Uses the same filter and order as getSubjectsByWeight but stops after three rows, and
        // the argument is matched against the saleType column. For example, five matching rows
        // with weights 4, 1, 9, 2 and 7 yield the rows with weights 1, 2 and 4, in that order.
        final String _sql = "select * from quick where saleType=? and status=1 order by weight limit 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, saleType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("intro");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSaleType = _cursor.getColumnIndexOrThrow("saleType");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("sales");
            final int _cursorIndexOfEvaluateCount = _cursor.getColumnIndexOrThrow("evaluateNum");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareNum");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final List<ServiceDetail> _result = new ArrayList<ServiceDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ServiceDetail _item;
                _item = new ServiceDetail();
                _item.setItemId(_cursor.getInt(_cursorIndexOfId));
                _item.setItemName(_cursor.getString(_cursorIndexOfName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setIntroduction(_cursor.getString(_cursorIndexOfIntroduction));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setSaleType(_cursor.getInt(_cursorIndexOfSaleType));
                _item.setPrice(_cursor.getFloat(_cursorIndexOfPrice));
                _item.setSalesCount(_cursor.getInt(_cursorIndexOfSalesCount));
                _item.setEvaluateCount(_cursor.getInt(_cursorIndexOfEvaluateCount));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ServiceDetail> getSubjectsOfType(int type) {
        // Filters on the type column rather than saleType and has no ORDER BY, so the returned
        // rows come in whatever order SQLite yields.
        final String _sql = "select * from quick where type=? and status=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("intro");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSaleType = _cursor.getColumnIndexOrThrow("saleType");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("sales");
            final int _cursorIndexOfEvaluateCount = _cursor.getColumnIndexOrThrow("evaluateNum");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareNum");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final List<ServiceDetail> _result = new ArrayList<ServiceDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ServiceDetail _item;
                _item = new ServiceDetail();
                _item.setItemId(_cursor.getInt(_cursorIndexOfId));
                _item.setItemName(_cursor.getString(_cursorIndexOfName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setIntroduction(_cursor.getString(_cursorIndexOfIntroduction));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setSaleType(_cursor.getInt(_cursorIndexOfSaleType));
                _item.setPrice(_cursor.getFloat(_cursorIndexOfPrice));
                _item.setSalesCount(_cursor.getInt(_cursorIndexOfSalesCount));
                _item.setEvaluateCount(_cursor.getInt(_cursorIndexOfEvaluateCount));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ServiceDetail> getSubjectsInRange(int id, int type) {
        // Returns up to three rows with status 1 and the given type, leaving out the row with the
        // given id, fewest sales first. For example, with id 5 and type 2, matching rows with ids
        // 3, 5, 8 and 9 and sales 40, 10, 20 and 30 give ids 8, 9 and 3. Row 5 is left out even
        // though it has the fewest sales.
        final String _sql = "select * from quick where id!=? and type=? and status=1 order by sales limit 3";
        // The pool entry is sized for two arguments, and bind indices 1 and 2 follow the order of
        // the placeholders: id first, then type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("intro");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSaleType = _cursor.getColumnIndexOrThrow("saleType");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("sales");
            final int _cursorIndexOfEvaluateCount = _cursor.getColumnIndexOrThrow("evaluateNum");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareNum");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final List<ServiceDetail> _result = new ArrayList<ServiceDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ServiceDetail _item;
                _item = new ServiceDetail();
                _item.setItemId(_cursor.getInt(_cursorIndexOfId));
                _item.setItemName(_cursor.getString(_cursorIndexOfName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setIntroduction(_cursor.getString(_cursorIndexOfIntroduction));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setSaleType(_cursor.getInt(_cursorIndexOfSaleType));
                _item.setPrice(_cursor.getFloat(_cursorIndexOfPrice));
                _item.setSalesCount(_cursor.getInt(_cursorIndexOfSalesCount));
                _item.setEvaluateCount(_cursor.getInt(_cursorIndexOfEvaluateCount));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Category> getAllQuickTests() {
        // Reads every row of the category table with no filter and no order. The query takes zero
        // arguments, so nothing is bound before it runs.
        final String _sql = "select * from category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Category _item;
                _item = new Category();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertQuickTests(List<Category> tests) {
        // Uses the same all-or-nothing transaction as insertSubjects, here writing to the category
        // table.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTest.insert(tests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCategories(List<ServiceItem> categories) {
        __db.beginTransaction();
        try {
            // The ServiceItem elements are written to the subject table, so rows stored here are
            // not returned by getAllQuickTests, which reads the category table.
            __insertionAdapterOfSubject_1.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
