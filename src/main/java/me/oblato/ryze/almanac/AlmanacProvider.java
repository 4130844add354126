/*
 * Reads almanac data from the SQLite file calendar.db under AlmanacConstants.appDir: the suitable
 * and avoid items for a day, the luck of an hour and the luck of a day. The constructor opens that
 * file read-write into a static database field shared by all instances. getInstance builds a new
 * instance whenever there is none or the database is missing or closed. The query methods read
 * that shared field and give back empty strings, or a no-data bean, rather than throwing when the
 * database is absent or a query fails.
 */
package me.oblato.ryze.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.io.File;

public class AlmanacProvider {

    private static AlmanacProvider instance = null;
    /**
     * Shared by every instance and read by every query method; null means the file was missing or
     * could not be opened.
     */
    private static SQLiteDatabase database = null;
    public String columnA = "";
    public String columnB = "";
    public String columnC = "";
    public String columnD = "";
    /**
     * The array takes the values the fields hold while the object is being built, so later
     * assignments to columnA..columnD do not change it. Its order is A, B, D, C, so cursor index 2
     * is columnD and index 3 is columnC.
     */
    private String[] columns = new String[]{columnA, columnB, columnD, columnC};
    private String versionColumn = "version";
    private String blankColumn = "";
    private String versionCodeColumn = "versioncode";
    private String[] versionColumns = new String[]{blankColumn,versionCodeColumn};

    private AlmanacProvider(Context context) {
        // This local File hides the static field of the same name, which is why the assignment
        // below names the class.
        File database = new File(AlmanacConstants.appDir + "calendar.db");
        if (!database.exists()) {
            // A missing file leaves the static database as it was, and getInstance will then build
            // a fresh instance on every call.
            return;
        }
        try {
            AlmanacProvider.database = SQLiteDatabase.openDatabase(AlmanacConstants.appDir + "calendar.db", null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            AlmanacProvider.database = null;
        }
    }

    /**
     * The application context is passed on so the instance does not hold an Activity.
     */
    public static synchronized AlmanacProvider getInstance(Context context) {
        boolean isOpen = false;
        if(database!=null){
            isOpen = database.isOpen();
        }
        if (instance == null || database == null || !isOpen) {
            instance = new AlmanacProvider(context.getApplicationContext());
        }
        return instance;
    }

    // 查询某天的宜忌事项
    public AlmanacBean queryLunarDay(int year, int monthGZ, Context context) {
        AlmanacBean almanacBean = new AlmanacBean();
        try {
            // Example: year 2024 gives yearGZ 2022 % 12 = 6; monthGZ 75 then gives gz 15 and
            // monthGZ (75 - 6) % 12 = 9.
            int yearGZ = year - 2;
            yearGZ = yearGZ % 12;
            int gz = monthGZ % 60;
            monthGZ = (monthGZ - yearGZ) % 12;
            Cursor c = null;
            String suitable = "";
            String avoid = "";
            // 是否存在数据库
            if (database != null) {
                c = database.query("huangli2012", columns, monthGZ + "" +
                        " and gz=" + gz, null, null, null, null);
                // A cursor with no row, or no cursor at all, marks the bean as having no data
                // instead of leaving empty strings.
                if (c != null && c.moveToFirst()) {
                    suitable = c.getString(3);
                    avoid = c.getString(2);
                    almanacBean.suitable = suitable;
                    almanacBean.avoid = avoid;
                } else {
                    almanacBean.resetToNoData(context);
                }
                if (c != null) {
                    c.close();
                } else {
                    almanacBean.resetToNoData(context);
                }
            } else {
                // With no database the bean keeps empty suitable and avoid strings.
                almanacBean.avoid = avoid;
                almanacBean.suitable = suitable;
            }
        } catch (Exception e) {
            // Any failure while querying or reading yields empty strings, not a no-data bean.
            almanacBean.avoid = "";
            almanacBean.suitable = "";
        }
        return almanacBean;
    }

    /**
     * 时辰凶吉
     */
    public String[] queryHourLuck(int dayGZ, int hourGZ) {
        Cursor c = null;
        String office = "";
        String outdoors = "";
        try {
            // Returns {column 4, column 3} of the first matching row, with empty strings when
            // nothing matches or there is no database.
            dayGZ = dayGZ % 60;
            if (database != null) {
                c = database.query("huanglishichen", null, hourGZ + "" +
                        " and gz=" + dayGZ, null, null, null, null);
                try {
                    if (c != null && c.moveToFirst()) {
                        office = c.getString(4);
                        outdoors = c.getString(3);
                    }
                } catch (Exception e) {
                    // If reading the row fails, only the value already read is kept, and the
                    // second slot is empty.
                    return new String[]{office, ""};
                } finally {
                    if (c != null)
                        c.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] dayLuck = new String[]{office, outdoors};
        return dayLuck;
    }

    /**
     * 当日凶吉
     */
    public String[] queryDayLuck(int year, int dayGZ) {
        Cursor c = null;
        String office = "";
        String outdoors = "";
        try {
            // Example: year 2024 gives (2024 + 10) % 12 = 6.
            int yearGZ = year + 10;
            yearGZ = yearGZ % 12;
            dayGZ = dayGZ % 60;
            if (database != null) {
                c = database.query("huanglijixiong", new String[]{"", ""}, yearGZ + "" +
                        " and gz=" + dayGZ, null, null, null, null);
                try {
                    if (c != null && c.moveToFirst()) {
                        office = c.getString(1);
                        outdoors = c.getString(0);
                    }
                } catch (Exception e) {
                    // If reading fails, the value read so far goes in the second slot; the first
                    // slot stays empty.
                    return new String[]{"", office};
                } finally {
                    if (c != null)
                        c.close();
                }
                // The order is {column 0, column 1}, the reverse of the variable order in
                // queryHourLuck's result.
                return new String[]{outdoors, office};
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{outdoors, office};
        }
        // Reached only when there is no database.
        String[] dayLuck = new String[]{"", ""};
        return dayLuck;
    }
}
