package me.oblato.ryze.data.db;

import android.a.c.a.f_2;
import android.a.c.b.b_2;
import android.a.c.b.e_2;
import android.a.c.b.h;
import android.database.Cursor;

import me.oblato.ryze.data.model.FortuneInfo;

@SuppressWarnings("unchecked")
public class StarDaoImpl implements StarDao {
    private final e_2 __db;
    private final b_2<FortuneInfo> __insertionAdapterOfFortuneInfo;

    public StarDaoImpl(e_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfFortuneInfo = new b_2<FortuneInfo>(__db) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `Star`(`id`,`date`,`name`,`datetime`,`all`,`color`,`health`,`love`,`money`,`work`,`number`,`QFriend`,`summary`,`resultcode`,`error_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f_2 stmt, FortuneInfo value) {
                stmt.a(1, value.id);
                stmt.a(2, value.date);
                if (value.name == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.name);
                }
                if (value.datetime == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.datetime);
                }
                if (value.all == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.all);
                }
                if (value.color == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.color);
                }
                if (value.health == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.health);
                }
                if (value.love == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.love);
                }
                if (value.money == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.money);
                }
                if (value.work == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.work);
                }
                stmt.a(11, value.number);
                if (value.QFriend == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, value.QFriend);
                }
                if (value.summary == null) {
                    stmt.a(13);
                } else {
                    stmt.a(13, value.summary);
                }
                if (value.resultcode == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.resultcode);
                }
                if (value.error_code == null) {
                    stmt.a(15);
                } else {
                    stmt.a(15, value.error_code);
                }
            }
        };
    }

    @Override
    public FortuneInfo findStar(long st, String name) {
        h _sql = h.a("select * from star where date=? and name=?", 2);
        int _argIndex = 1;
        _sql.a(_argIndex, st);
        _argIndex = 2;
        if (name == null) {
            _sql.a(_argIndex);
        } else {
            _sql.a(_argIndex, name);
        }
        final Cursor _cursor = __db.a(_sql);
        try {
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
            _sql.b();
        }
    }

    @Override
    public void insertStar(FortuneInfo info) {
        __db.g();
        try {
            __insertionAdapterOfFortuneInfo.a(info);
            __db.i();
        } finally {
            __db.h();
        }
    }
}
