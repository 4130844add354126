package com.ixdetec.bqmmplugin.rc.baseframe.db.table;

public class TableUtils {

    /** The table of an entity class is its full class name with dots turned into underscores. */
    public static String getTableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }
}
