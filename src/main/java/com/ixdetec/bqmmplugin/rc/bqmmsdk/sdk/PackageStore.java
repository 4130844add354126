/*
 * Stores emoji packages, emojis, image records and queued events in a SQLite database reached
 * through a shared DbHelper, and migrates that schema across versions 1 to 3. initDatabase
 * registers the schema version and an upgrade listener with DbHelper. The listener calls
 * addEmojiColumns and addPreloadColumn, which use hasColumn and tableExists so that only missing
 * columns are added. The singleton store then gets the DbHelper instance through BQMM's
 * application context. Its queries wrap values in single quotes after
 * StringUtils.replaceSinglemark. Its save methods look up an existing row by guid or url hash to
 * choose between update and insert.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.baseframe.db.DbHelper;
import com.ixdetec.bqmmplugin.rc.baseframe.db.SqlBuilder;
import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableInfo;
import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.StringUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.ImageRecord;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackageStore {

    private DbHelper dbHelper;
    /**
     * Created lazily inside the synchronized getInstance, so every caller shares one store and one
     * DbHelper.
     */
    private static PackageStore instance;

    /**
     * 构造函数
     */
    private PackageStore() {
        // The context comes from BQMM rather than from a caller, so that application context must
        // be available before the first getInstance call.
        dbHelper = DbHelper.getInstance(BQMM.getInstance().getApplicationContext());
    }

    /**
     * get PackageStore
     *
     * @return PackageStore
     */
    public static synchronized PackageStore getInstance() {
        if (instance == null) {
            instance = new PackageStore();
        }
        return instance;
    }

    /**
     * init Database
     *
     * @param context
     */
    public static void initDatabase(Context context) {
        // Schema version 3 is passed to DbHelper. Each old/new pair runs exactly the steps between
        // them: 1→2 adds the emoji columns, 1→3 adds those plus preload, and 2→3 adds only
        // preload. Any other pair, such as 1→4, changes nothing.
        DbHelper.init(context, 3, new DbHelper.UpgradeListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (1 == oldVersion) {
                    switch (newVersion) {
                        case 2:
                            addEmojiColumns(db);
                            break;
                        case 3:
                            addEmojiColumns(db);
                            addPreloadColumn(db);
                            break;
                        default:
                            break;
                    }
                } else if (2 == oldVersion && newVersion == 3) {
                    addPreloadColumn(db);
                }
            }
        });
    }

    /**
     * create table
     *
     * @param classObj
     * @param db
     */
    private static void createTableIfAbsent(Class<?> classObj, SQLiteDatabase db) {
        // Builds the CREATE statement from the class mapping only when the table is absent.
        // hasColumn calls this first so that a later ALTER TABLE has a table to act on.
        if (!tableExists(TableInfo.get(classObj), db)) {
            db.execSQL(SqlBuilder.buildCreateTableSql(classObj));
        }
    }

    /**
     * check table has column
     *
     * @param db
     * @param column
     * @param classObj
     * @return
     */
    private static boolean hasColumn(SQLiteDatabase db, String column, Class<?> classObj) {
        createTableIfAbsent(classObj, db);
        Cursor cursor = null;
        String sql = null;
        // Reads the stored CREATE statement text for the mapped table from sqlite_master. No row
        // leaves sql null.
        String selectsql = String.format("select sql from sqlite_master where type = 'table' and name = '%s'", TableUtils.getTableName(classObj));
        try {
            cursor = db.rawQuery(selectsql, null);
            if (cursor != null && cursor.moveToFirst()) {
                sql = cursor.getString(cursor.getColumnIndex("sql"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // True when the column name appears anywhere in that statement text. A missing statement
        // gives false.
        return sql != null && sql.contains(column);
    }

    /**
     * check table exists
     *
     * @param pair
     * @param db
     * @return
     */
    private static boolean tableExists(TableInfo pair, SQLiteDatabase db) {
        // TableInfo remembers a positive result, so later calls skip the query. A negative result
        // is not remembered, so an absent table is queried again on every call.
        if (pair.isChecked()) {
            return true;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + pair.getTableName() + "' ", null);
            if (cursor != null && cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    pair.setChecked(true);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each of the four package columns and the one emoji column is added only when hasColumn
     * reports it missing. On a table that already has them, no ALTER runs, but the UPDATE
     * backfills below still run.
     */
    private static void addEmojiColumns(SQLiteDatabase db) {
        String sql = "ALTER TABLE " + TableUtils.getTableName(EmojiPackage.class) + " ADD COLUMN tab_type";
        String sql2 = "ALTER TABLE " + TableUtils.getTableName(EmojiPackage.class) + " ADD COLUMN promotion";
        String sql3 = "ALTER TABLE " + TableUtils.getTableName(EmojiPackage.class) + " ADD COLUMN is_emoji";
        String sql4 = "ALTER TABLE " + TableUtils.getTableName(EmojiPackage.class) + " ADD COLUMN recommend_pic";
        if (!hasColumn(db, "tab_type", EmojiPackage.class)) {
            db.execSQL(sql);
        }
        if (!hasColumn(db, "promotion", EmojiPackage.class)) {
            db.execSQL(sql2);
        }
        if (!hasColumn(db, "is_emoji", EmojiPackage.class)) {
            db.execSQL(sql3);
        }
        if (!hasColumn(db, "recommend_pic", EmojiPackage.class)) {
            db.execSQL(sql4);
        }

        String emojiSql = "ALTER TABLE " + TableUtils.getTableName(Emoji.class) + " ADD COLUMN isEmoji";
        if (!hasColumn(db, "isEmoji", Emoji.class)) {
            db.execSQL(emojiSql);
        }

        // Backfills is_emoji from isDefaultPackage: rows with '1' get 0 and rows with '0' get 1.
        // Rows with any other value keep the NULL that a newly added column holds.
        String updatePackageIsEmoji = "UPDATE " + TableUtils.getTableName(EmojiPackage.class) + " SET is_emoji= 0 WHERE isDefaultPackage = '1'";
        String updatePackagenNotEmoji = "UPDATE " + TableUtils.getTableName(EmojiPackage.class) + " SET is_emoji= 1 WHERE isDefaultPackage = '0'";

        db.execSQL(updatePackageIsEmoji);
        db.execSQL(updatePackagenNotEmoji);

        // Applies the same mapping to emojis through isDefaultEmoji. findEnabledEmojis selects
        // isEmoji = 1 and findEmojisByText requires isEmoji = 0, so this mapping decides which of
        // those queries sees each row.
        String updateisEmoji = "UPDATE " + TableUtils.getTableName(Emoji.class) + " SET isEmoji= 0 WHERE isDefaultEmoji = '1'";
        String updatenotEmoji = "UPDATE " + TableUtils.getTableName(Emoji.class) + " SET isEmoji= 1 WHERE isDefaultEmoji = '0'";

        db.execSQL(updateisEmoji);
        db.execSQL(updatenotEmoji);
    }

    /**
     * Used both by the 1→3 path and the 2→3 path. The hasColumn check keeps it from adding preload
     * twice.
     */
    private static void addPreloadColumn(SQLiteDatabase db) {
        String sql = "ALTER TABLE " + TableUtils.getTableName(EmojiPackage.class) + " ADD COLUMN preload";
        if (!hasColumn(db, "preload", EmojiPackage.class)) {
            db.execSQL(sql);
        }
    }

    /**
     * find EmojiPackage by Id
     *
     * @param id
     * @return EmojiPackage
     */
    public List<EmojiPackage> findEmojiPackagesByGuid(String id) {
        // Returns every package row with that guid as a list; it is empty rather than null when
        // none match only if DbHelper returns it that way.
        String param = "guid='" + StringUtils.replaceSinglemark(id) + "'";
        return dbHelper.findAllByWhere(EmojiPackage.class, param);
    }

    /**
     * delet EmojiPackage by id
     *
     * @param packageId
     */
    public void deleteEmojiPackageByGuid(String packageId) {
        String param = "guid='" + StringUtils.replaceSinglemark(packageId) + "'";
        dbHelper.deleteByWhere(EmojiPackage.class, param);
    }

    /**
     * save EmojiPackage
     *
     * @param emojiPackage
     */
    public void saveEmojiPackage(EmojiPackage emojiPackage) {
        // Upserts by guid. Copying the first match's id onto the incoming package makes update
        // overwrite that row. Any further rows with the same guid are left unchanged.
        String guid = StringUtils.replaceSinglemark(emojiPackage.getGuid());
        List<EmojiPackage> updateEmoji = dbHelper.findAllByWhere(EmojiPackage.class, "guid='" + guid + "'");
        if (updateEmoji != null && updateEmoji.size() > 0) {
            emojiPackage.setId(updateEmoji.get(0).getId());
            dbHelper.update(emojiPackage);
        } else {
            dbHelper.save(emojiPackage);
        }
    }

    /**
     * save Emoji
     *
     * @param emoji
     */
    public void saveEmoji(Emoji emoji) {
        // Upserts by guid. For every matching row, that row's id is set on the same incoming emoji
        // and update runs, so all duplicate rows receive the new values. The emoji keeps the last
        // row's id afterwards.
        String guid = StringUtils.replaceSinglemark(emoji.getGuid());
        List<Emoji> updateEmoji = dbHelper.findAllByWhere(Emoji.class, "guid='" + guid + "'");
        if (updateEmoji != null && updateEmoji.size() > 0) {
            for (int i = 0; i < updateEmoji.size(); i++) {
                Emoji toUpdateEmoji = updateEmoji.get(i);
                emoji.setId(toUpdateEmoji.getId());
                dbHelper.update(emoji);
            }
        } else {
            dbHelper.save(emoji);
        }
    }

    /**
     * count Events
     *
     * @return
     */
    public long countEvents() {
        return dbHelper.count(BQMMEvent.class);
    }

    /**
     * take Events
     *
     * @param number
     * @return
     */
    public List<BQMMEvent> takeEvents(int number) {
        // Reads up to number events and then deletes up to number rows. The events are consumed on
        // read, and nothing puts them back if the caller later fails to use the returned list.
        List<BQMMEvent> list = dbHelper.findWithLimit(BQMMEvent.class, number);
        dbHelper.deleteWithLimit(BQMMEvent.class, number);
        return list;
    }

    /**
     * delete Events
     *
     * @param events
     */
    public void deleteEvents(List<BQMMEvent> events) {
        dbHelper.deleteAll(events);
    }

    /**
     * find Emoji By Id
     *
     * @param id
     * @return
     */
    public List<Emoji> findEmojisByGuid(String id) {
        String param = "guid='" + StringUtils.replaceSinglemark(id) + "'";
        return dbHelper.findAllByWhere(Emoji.class, param);
    }

    /**
     * find Emoji By Code
     *
     * @param code
     * @return
     */
    public List<Emoji> findEmojisByCode(String code) {
        // Null or empty codes return a fresh empty list without querying. findFirstEmojisByCodes
        // calls size() on the result and relies on this.
        if (TextUtils.isEmpty(code)) {
            return new ArrayList<>();
        }
        String param = "emoCode='" + StringUtils.replaceSinglemark(code) + "'";
        return dbHelper.findAllByWhere(Emoji.class, param);
    }

    /**
     * find First Emojis By Code list
     *
     * @param codeList
     * @return the first emoji found for each code, or null if codeList is empty
     */
    public List<Emoji> findFirstEmojisByCodes(List<String> codeList) {
        // An empty codeList returns null, not an empty list. Codes with no match are skipped, so
        // the result can be shorter and misaligned with the input. For example, ["a","b","c"]
        // where only "a" and "c" match gives two emojis. A repeated code adds its first match
        // again.
        List<Emoji> rtnList = null;
        if (codeList.size() > 0) {
            rtnList = new ArrayList<>();
            for (int i = 0; i < codeList.size(); i++) {
                List<Emoji> list = findEmojisByCode(codeList.get(i));
                if (list.size() > 0 && list.get(0) != null) {
                    rtnList.add(list.get(0));
                }

            }
        }
        return rtnList;
    }

    /**
     * find All Emojis Not In current packages
     *
     * @return
     */
    public List<Emoji> findEmojisNotInPackages() {
        List<EmojiPackage> packages = dbHelper.findAll(EmojiPackage.class);
        if (packages == null || packages.size() == 0) {
            return dbHelper.findAll(Emoji.class);
        }
        // The set drops duplicate package guids before building the IN list.
        Set<String> ids = new HashSet<>();
        for (EmojiPackage p : packages) {
            ids.add(p.getGuid());
        }
        String[] idArray = ids.toArray(new String[ids.size()]);
        // The guids are joined as they are, so {g1,g2} gives packageId not in ('g1','g2'). Rows
        // whose packageId is NULL never match, because NOT IN yields NULL for them.
        return dbHelper.findAllByWhere(Emoji.class, "packageId not in ('" + TextUtils.join("','", idArray) + "')");
    }

    /**
     * find Emojis By Image
     *
     * @param image
     * @return
     */
    public List<Emoji> findEmojisByImage(String image) {
        String imagePram = "'" + StringUtils.replaceSinglemark(image) + "'";
        // One quoted value is tested against both mainImage and thumbail, so a match on either
        // column returns the row.
        String param = "mainImage=" + imagePram + " or thumbail=" + imagePram;
        return dbHelper.findAllByWhere(Emoji.class, param);
    }

    /**
     * find All Emojis
     *
     * @return
     */
    public List<Emoji> findAllEmojis() {
        return dbHelper.findAll(Emoji.class);
    }

    /**
     * find Emojis  By PackageId
     *
     * @param packageId
     * @return
     */
    public List<Emoji> findEmojisByPackageId(String packageId) {
        String param = "packageId='" + StringUtils.replaceSinglemark(packageId) + "'";
        return dbHelper.findAllByWhere(Emoji.class, param);
    }

    /**
     * find Enabled Emojis
     *
     * @return
     */
    public List<Emoji> findEnabledEmojis() {
        // isEmoji = 1 marks the rows that the migration derived from isDefaultEmoji = '0'.
        return dbHelper.findAllByWhere(Emoji.class, "isEmoji = 1");
    }

    /**
     * find Emojis By Text
     *
     * @param text
     * @return
     */
    public List<Emoji> findEmojisByText(String text) {
        // Matches emoText case-insensitively and requires an image path with isEmoji = 0. It
        // returns the newest three by id. ORDER BY and LIMIT travel inside the where string
        // itself.
        String param = "emoText='" + StringUtils.replaceSinglemark(text)
                + "' COLLATE NOCASE  AND pathofImage is not null AND isEmoji = 0 order by id DESC limit 3";
        return dbHelper.findAllByWhere(Emoji.class, param);
    }

    /**
     * find All Emoji Package
     *
     * @return
     */
    public List<EmojiPackage> findAllEmojiPackages() {
        return dbHelper.findAll(EmojiPackage.class);
    }

    /**
     * delete Emojis By PackageId
     *
     * @param packageId
     */
    public void deleteEmojisByPackageId(String packageId) {
        String param = "packageId='" + StringUtils.replaceSinglemark(packageId) + "'";
        dbHelper.deleteByWhere(Emoji.class, param);
    }

    /**
     * save Image Resource
     *
     * @param imageResource
     */
    public void saveImageRecord(ImageRecord imageResource) {
        // Replaces earlier records with the same url hash. Each old id in turn is set on the
        // incoming record and deleted through it. After that the incoming record is saved as a new
        // row.
        int urlhash = imageResource.getUrlHash();
        List<ImageRecord> oldRecords = dbHelper.findAllByWhere(ImageRecord.class, "urlHash=" + urlhash);
        if (oldRecords != null && oldRecords.size() > 0) {
            for (ImageRecord old : oldRecords) {
                imageResource.setId(old.getId());
                dbHelper.delete(imageResource);
            }
        }
        dbHelper.save(imageResource);
    }

    /**
     * find Image Record
     *
     * @return
     */
    public List<ImageRecord> findCachedImageRecords() {
        // Only records whose stance column is exactly 'CACHE' are returned.
        List<ImageRecord> imageRecords = dbHelper.findAllByWhere(ImageRecord.class, "stance='CACHE'");
        return imageRecords;
    }

    /**
     * delete all given records
     *
     * @param deleteImageRecord
     */
    public void deleteAll(List<?> deleteImageRecord) {
        // Deletes any mapped entity objects one at a time. An empty list does nothing and a null
        // list throws NullPointerException.
        for (Object imageRecord : deleteImageRecord) {
            dbHelper.delete(imageRecord);
        }
    }

    /**
     * find ImageRecords By UrlHash
     *
     * @param urlHash
     * @return
     */
    public List<ImageRecord> findImageRecordsByUrlHash(int urlHash) {
        // urlHash is an int, so it is concatenated without quotes.
        return dbHelper.findAllByWhere(ImageRecord.class, "urlHash" + "=" + urlHash);
    }

    /**
     * save Event
     *
     * @param event
     */
    public void saveEvent(BQMMEvent event) {
        // Inserts with no duplicate check. Events accumulate until takeEvents or deleteEvents
        // removes them.
        dbHelper.save(event);
    }
}
