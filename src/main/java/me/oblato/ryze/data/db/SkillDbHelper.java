/*
 * Stores skill records in a local SQLite table and reads them back as SkillDetail objects.
 * saveSkills writes full records and turns list fields into JSON text with Gson. The load methods
 * select only some columns and rebuild those lists from the JSON. Lookups by several ids build a
 * literal, comma-separated list of SkillData ids for an IN or NOT IN clause. Each public method
 * opens its own database handle and closes it, along with any cursor, in a finally block, so calls
 * share no open connection.
 */
package me.oblato.ryze.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;

public class SkillDbHelper extends SQLiteOpenHelper {

    /**
     * Opens the database file named in the super call at schema version 1; onCreate runs when that
     * file is first created.
     */
    public SkillDbHelper(Context context) {
        super(context, "fizz", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Columns level, price, label, discount, evaluate and rank hold JSON arrays written by
        // saveSkills, not plain values. id is the primary key, so saveSkills' replace overwrites
        // any row with the same id.
        database.execSQL("CREATE TABLE IF NOT EXISTS skill(" +
                "id int(10)  NOT NULL," +
                "`avatar` text DEFAULT NULL," +
                "`name` varchar(15) DEFAULT NULL," +
                "`intro` text DEFAULT NULL," +
                "`type` int(10) DEFAULT NULL," +
                "`voice` int(2)," +
                "`level` text," +
                "`price` text," +
                "`unit` varchar(15)," +
                "`label` text," +
                "`coverTips` text," +
                "`voiceTips` text," +
                "`categoryName` varchar(15)," +
                "`categoryIcon` text," +
                "`discount` text," +
                "`evaluate` text," +
                "`demo` text," +
                "`rank` text," +
                "`status` int(1)," +
                "PRIMARY KEY (`id`));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Reports whether the skill table has any rows. count(*) yields exactly one row, so count
     * stays 0 only if moveToNext finds nothing.
     */
    public boolean hasSkills() {
        SQLiteDatabase database = getReadableDatabase();


        String sql = "select count(*) from skill";
        Cursor cursor = database.rawQuery(sql, null);

        int count = 0;
        try {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } finally {
            // The cursor is closed before the database handle it was read from.
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return count > 0;
    }

    /**
     * Returns id, name, avatar, type, category and status for each stored skill whose id appears
     * in infos, and marks every result with skillStatus 1. Null or empty input returns an
     * immutable empty list without opening the database, which also keeps the IN list from being
     * empty. Rows come in query order, not in the order of infos, and ids with no stored row are
     * simply absent.
     */
    public List<SkillDetail> loadSkillsByIds(List<SkillData> infos) {
        if (infos == null || infos.size() == 0) {
            return Collections.emptyList();
        }

        SQLiteDatabase database = getReadableDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        int length = infos.size();
        for (int i = 0; i < length; i++) {
            SkillData data = infos.get(i);
            builder.append(data.getSkillId()).append(",");
        }
        // Drops the trailing comma and closes the list: for ids 4 and 9 the builder goes from
        // "(4,9," to "(4,9)". The early return above guarantees at least one id, so there is
        // always a comma to remove.
        builder.deleteCharAt(builder.length() - 1).append(")");

        String sql = new StringBuilder()
                .append("select ")
                .append("id").append(",")
                .append("name").append(",")
                .append("avatar").append(",")
                .append("type").append(",")
                .append("categoryName").append(",")
                .append("categoryIcon").append(",")
                .append("status").append(" from ")
                .append("skill").append(" where id in")
                .append(builder)
                .toString();


        Cursor cursor = database.rawQuery(sql, null);

        List<SkillDetail> ret = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                SkillDetail data = new SkillDetail();
                data.setSkillId(cursor.getInt(0));
                data.setName(cursor.getString(1));
                data.setAvatar(cursor.getString(2));
                data.setSkillType(cursor.getInt(3));
                data.setCategoryName(cursor.getString(4));
                data.setCategoryIcon(cursor.getString(5));
                data.setStatus(cursor.getInt(6));
                data.setSkillStatus(1);
                ret.add(data);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return ret;
    }

    /**
     * Reads every stored skill but fills only id, avatar, name, type and the category fields;
     * status and skillStatus are not set here. Column positions follow this select list, which
     * puts avatar before name, unlike loadSkillsByIds.
     */
    public List<SkillDetail> loadAllSkills() {
        SQLiteDatabase database = getReadableDatabase();
        String sql = "select " +
                "id" + "," +
                "avatar" + "," +
                "name" + "," +
                "type" + "," +
                "categoryName" + "," +
                "categoryIcon" + " from " + "skill";
        Cursor cursor = database.rawQuery(sql, null);

        List<SkillDetail> ret = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                SkillDetail data = new SkillDetail();
                data.setSkillId(cursor.getInt(0));
                data.setAvatar(cursor.getString(1));
                data.setName(cursor.getString(2));
                data.setSkillType(cursor.getInt(3));
                data.setCategoryName(cursor.getString(4));
                data.setCategoryIcon(cursor.getString(5));
                ret.add(data);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return ret;
    }

    /**
     * Returns every stored skill whose id is not in infos, then flags each one: skillStatus 0 if
     * its id is in done, else 2 if it is in lock, else whatever SkillDetail sets by default. An id
     * in both sets gets 0 because done is checked first. infos, done and lock must not be null,
     * and an empty infos adds no where clause, so every row is returned.
     */
    public List<SkillDetail> loadSkillsExcluding(List<SkillData> infos, Set<Integer> done, Set<Integer> lock) {
        SQLiteDatabase database = getReadableDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        int length = infos.size();
        for (int i = 0; i < length; i++) {
            SkillData data = infos.get(i);
            builder.append(data.getSkillId()).append(",");
        }
        // When infos is empty, this removes the opening parenthesis instead of a comma, but the
        // isEmpty check below then keeps the builder out of the query.
        builder.deleteCharAt(builder.length() - 1).append(")");

        StringBuilder sql = new StringBuilder()
                .append("select ")
                .append("id").append(",")
                .append("name").append(",")
                .append("avatar").append(",")
                .append("type").append(",")
                .append("categoryName").append(",")
                .append("categoryIcon").append(",")
                .append("status")
                .append(" from ")
                .append("skill");
        if (!infos.isEmpty()) {
            sql.append(" where ")
                    .append("id")
                    .append(" not in")
                    .append(builder);
        }


        Cursor cursor = database.rawQuery(sql.toString(), null);

        List<SkillDetail> ret = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                SkillDetail data = new SkillDetail();
                data.setSkillId(cursor.getInt(0));
                data.setName(cursor.getString(1));
                data.setAvatar(cursor.getString(2));
                data.setSkillType(cursor.getInt(3));
                data.setCategoryName(cursor.getString(4));
                data.setCategoryIcon(cursor.getString(5));

                data.setStatus(cursor.getInt(6));

                if (done.contains(data.getSkillId())) {
                    data.setSkillStatus(0);
                } else if (lock.contains(data.getSkillId())) {
                    data.setSkillStatus(2);
                }

                ret.add(data);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return ret;
    }

    /**
     * Loads the detail fields of one skill, including intro, unit and the JSON-encoded price,
     * discount and label lists. If no row has this id, the result is a fresh SkillDetail with
     * nothing set, not null.
     */
    public SkillDetail loadSkill(int id) {
        SQLiteDatabase database = getReadableDatabase();
        StringBuilder builder = new StringBuilder()
                .append("select ")
                .append("id").append(",")
                .append("avatar").append(",")
                .append("name").append(",")
                .append("type").append(",")
                .append("categoryName").append(",")
                .append("intro").append(",")
                .append("price").append(",")
                .append("unit").append(",")
                .append("discount").append(",")
                .append("label").append(",")
                .append("status")
                .append(" from ").append("skill")
                .append(" where ").append("id").append("=").append(id);

        Cursor cursor = database.rawQuery(builder.toString(), null);
        SkillDetail data = new SkillDetail();
        Gson gson = new Gson();
        try {
            if (cursor.moveToNext()) {
                // Indexes 0 to 10 match the eleven columns of the select list in order, so adding
                // or moving a column there shifts these reads.
                data.setSkillId(cursor.getInt(0));
                data.setAvatar(cursor.getString(1));
                data.setName(cursor.getString(2));
                data.setSkillType(cursor.getInt(3));
                data.setCategoryName(cursor.getString(4));

                data.setIntro(cursor.getString(5));
                // A NULL column gives a null string, and Gson returns null for null input, so the
                // list field is then null.
                data.setPrices(gson.fromJson(cursor.getString(6), new TypeToken<List<Integer>>() {
                }.getType()));
                data.setUnit(cursor.getString(7));
                data.setDiscounts(gson.fromJson(cursor.getString(8), new TypeToken<List<Integer>>() {
                }.getType()));
                data.setLabels(gson.fromJson(cursor.getString(9), new TypeToken<List<String>>() {
                }.getType()));

                data.setStatus(cursor.getInt(10));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return data;
    }

    /**
     * Writes each skill as a full row. replace inserts the row, or deletes and reinserts a row
     * with the same id, so saving an existing skill overwrites every column. replace returns -1
     * for a row it could not write rather than throwing, and the loop moves on to the next skill.
     * All rows share one writable handle, closed afterwards, without a single enclosing
     * transaction.
     */
    public void saveSkills(List<SkillDetail> skills) {
        SQLiteDatabase database = getWritableDatabase();
        Gson gson = new Gson();
        try {
            for (SkillDetail skill : skills) {
                ContentValues values = new ContentValues();
                values.put("id", skill.getSkillId());
                values.put("avatar", skill.getAvatar());
                values.put("name", skill.getName());
                values.put("intro", skill.getIntro());
                values.put("type", skill.getSkillType());
                values.put("voice", skill.getVoice());
                // List fields go through Gson into JSON text, the form the load methods parse back
                // with TypeToken list types.
                values.put("level", gson.toJson(skill.getLevels()));
                values.put("price", gson.toJson(skill.getPrices()));
                values.put("unit", skill.getUnit());
                values.put("label", gson.toJson(skill.getLabels()));
                values.put("coverTips", skill.getCoverTips());
                values.put("voiceTips", skill.getVoiceTips());
                values.put("categoryName", skill.getCategoryName());
                values.put("categoryIcon", skill.getCategoryIcon());
                values.put("discount", gson.toJson(skill.getDiscounts()));
                values.put("evaluate", gson.toJson(skill.getEvaluations()));
                values.put("demo", skill.getDemoPic());
                values.put("rank", gson.toJson(skill.getRanks()));
                values.put("status", skill.getStatus());

                database.replace("skill", null, values);
            }
        } finally {
            database.close();
        }
    }

    /**
     * Returns the evaluate column of one skill parsed as a list of strings. It returns null when
     * no row has that id or when the stored value decodes to null.
     */
    public List<String> loadEvaluate(int skillId) {
        SQLiteDatabase database = getReadableDatabase();
        StringBuilder sql = new StringBuilder()
                .append("select ")
                .append("evaluate")
                .append(" from ")
                .append("skill")
                .append(" where ")
                .append("id")
                .append("=")
                .append(skillId);

        Cursor cursor = database.rawQuery(sql.toString(), null);
        List<String> ret = null;
        try {
            Gson gson = new Gson();
            if (cursor.moveToNext()) {
                ret = gson.fromJson(cursor.getString(0), new TypeToken<List<String>>() {
                }.getType());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return ret;
    }

    /**
     * Loads pricing fields for the given skills and returns them in the order of infos rather than
     * table order. Each id goes into the IN list and into an ORDER BY CASE that maps it to its
     * position. Ids 7, 3, 9 produce "where id in(7,3,9) order by case id when 7 then 0 when 3 then
     * 1 when 9 then 2 end", so rows come back 7, 3, 9. A repeated id matches its first WHEN, and
     * ids with no stored row are skipped.
     */
    public List<SkillDetail> loadSkillsInOrder(List<SkillData> infos) {
        if (infos == null || infos.size() == 0) {
            return Collections.emptyList();
        }
        SQLiteDatabase database = getReadableDatabase();
        StringBuilder builder = new StringBuilder();
        StringBuilder whenBuilder = new StringBuilder();
        builder.append("(");
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            SkillData info = infos.get(i);
            builder.append(info.getSkillId()).append(",");
            // Each when-clause begins with a space, so the clauses join without separators and
            // need no trailing cleanup.
            whenBuilder.append(" when ").append(info.getSkillId()).append(" then ").append(i);
        }
        builder.deleteCharAt(builder.length() - 1).append(")");
        String sql = new StringBuilder()
                .append("select ")
                .append("id").append(",")
                .append("name").append(",")
                .append("label").append(",")
                .append("price").append(",")
                .append("unit").append(",")
                .append("discount").append(",")
                .append("rank")
                .append(" from ")
                .append("skill")
                .append(" where ")
                .append("id")
                .append(" in")
                .append(builder)
                .append(" order by case ")
                .append("id")
                .append(whenBuilder)
                .append(" end")
                .toString();

        Cursor cursor = database.rawQuery(sql, null);
        Gson gson = new Gson();
        List<SkillDetail> ret = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                SkillDetail skillDetail = new SkillDetail();
                skillDetail.setSkillId(cursor.getInt(0));
                skillDetail.setName(cursor.getString(1));
                // Labels decode as List<String>, while price, discount and rank decode as
                // List<Integer>.
                skillDetail.setLabels(gson.fromJson(cursor.getString(2), new TypeToken<List<String>>() {
                }.getType()));
                skillDetail.setPrices(gson.fromJson(cursor.getString(3), new TypeToken<List<Integer>>() {
                }.getType()));
                skillDetail.setUnit(cursor.getString(4));
                skillDetail.setDiscounts(gson.fromJson(cursor.getString(5), new TypeToken<List<Integer>>() {
                }.getType()));
                skillDetail.setRanks(gson.fromJson(cursor.getString(6), new TypeToken<List<Integer>>() {
                }.getType()));
                ret.add(skillDetail);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return ret;
    }
}
