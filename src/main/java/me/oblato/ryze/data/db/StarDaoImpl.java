/*
 * Implements StarDao on a Room database with explicit SQL against the Star table. The constructor
 * builds one insertion adapter whose statement text and bind order map a FortuneInfo's fifteen
 * fields to columns. insertStar runs that adapter inside a transaction. findStar binds date and
 * name into a pooled query, maps the first matching row back to a FortuneInfo by column name, and
 * returns null when nothing matches.
 */
package me.oblato.ryze.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import me.oblato.ryze.data.model.FortuneInfo;

@SuppressWarnings("unchecked")
public class StarDaoImpl implements StarDao {
    /**
     * Runs queries and transactions, and is also handed to the adapter, which prepares its insert
     * statement against it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by each insertStar call.
     */
    private final EntityInsertionAdapter<FortuneInfo> __insertionAdapterOfFortuneInfo;

    public StarDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFortuneInfo = new EntityInsertionAdapter<FortuneInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes with an existing key or unique value
                // replace that row. nullif(?, 0) sends NULL instead of an id of 0, so an object
                // whose id was never set does not write 0 as its key.
                return "INSERT OR REPLACE INTO `Star`(`id`,`date`,`name`,`datetime`,`all`,`color`,`health`,`love`,`money`,`work`,`number`,`QFriend`,`summary`,`resultcode`,`error_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FortuneInfo value) {
                // Placeholder indexes start at 1 and follow the column order in createQuery, so a
                // new column needs a matching index here. Primitive fields bind directly, but
                // bindString does not accept null, so each String field binds NULL explicitly when
                // unset.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.date);
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.datetime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.datetime);
                }
                if (value.all == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.all);
                }
                if (value.color == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.color);
                }
                if (value.health == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.health);
                }
                if (value.love == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.love);
                }
                if (value.money == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.money);
                }
                if (value.work == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.work);
                }
                stmt.bindLong(11, value.number);
                if (value.QFriend == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.QFriend);
                }
                if (value.summary == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.summary);
                }
                if (value.resultcode == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.resultcode);
                }
                if (value.error_code == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.error_code);
                }
            }
        };
    }

    @Override
    public FortuneInfo findStar(long st, String name) {
        // acquire takes the argument count and returns a pooled query object, which must be
        // released in the finally block below after the cursor is closed.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from star where date=? and name=?", 2);
        int _argIndex = 1;
        _sql.bindLong(_argIndex, st);
        _argIndex = 2;
        // A null name binds NULL, and name=NULL is never true in SQL, so the method then returns
        // null whatever is stored.
        if (name == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, name);
        }
        final Cursor _cursor = __db.query(_sql);
        try {
            // Columns are found by name because select * gives no fixed order.
            // getColumnIndexOrThrow fails if the table lacks any column this mapping expects.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
            final int _cursorIndexOfAll = _cursor.getColumnIndexOrThrow("all");
            final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfHealth = _cursor.getColumnIndexOrThrow("health");
            final int _cursorIndexOfLove = _cursor.getColumnIndexOrThrow("love");
            final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
            final int _cursorIndexOfWork = _cursor.getColumnIndexOrThrow("work");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfQFriend = _cursor.getColumnIndexOrThrow("QFriend");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfResultcode = _cursor.getColumnIndexOrThrow("resultcode");
            final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("error_code");
            final FortuneInfo _result;
            // Only the first matching row is read; if several rows share the date and name, the
            // query does not fix which one comes first.
            if (_cursor.moveToFirst()) {
                _result = new FortuneInfo();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.date = _cursor.getLong(_cursorIndexOfDate);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.datetime = _cursor.getString(_cursorIndexOfDatetime);
                _result.all = _cursor.getString(_cursorIndexOfAll);
                _result.color = _cursor.getString(_cursorIndexOfColor);
                _result.health = _cursor.getString(_cursorIndexOfHealth);
                _result.love = _cursor.getString(_cursorIndexOfLove);
                _result.money = _cursor.getString(_cursorIndexOfMoney);
                _result.work = _cursor.getString(_cursorIndexOfWork);
                _result.number = _cursor.getInt(_cursorIndexOfNumber);
                _result.QFriend = _cursor.getString(_cursorIndexOfQFriend);
                _result.summary = _cursor.getString(_cursorIndexOfSummary);
                _result.resultcode = _cursor.getString(_cursorIndexOfResultcode);
                _result.error_code = _cursor.getString(_cursorIndexOfErrorCode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public void insertStar(FortuneInfo info) {
        // setTransactionSuccessful marks the insert for commit, and endTransaction then commits
        // it. If insert throws before that mark, endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFortuneInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
