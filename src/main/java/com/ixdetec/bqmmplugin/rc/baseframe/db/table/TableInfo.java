/*
 * Builds and caches, per class, the reflective mapping that DbHelper and SqlBuilder share: the
 * table name, the id field and the column fields. It also holds a checked flag that DbHelper sets
 * after issuing CREATE TABLE. Entries stay in a static map for the whole process, so the flag and
 * the field lists are shared by every caller.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.db.table;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.ExcludeField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mapping of one entity class: its table, its id field (the one marked ExcludeField) and the
 * fields stored as columns, i.e. every instance field of a simple type.
 */
public class TableInfo {

    /**
     * Accessed only through the synchronized get; entries are never removed.
     */
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    private final String tableName;
    private Field idField;
    private final List<Field> columns = new ArrayList<>();
    private boolean checked;

    private TableInfo(Class<?> clazz) {
        tableName = TableUtils.getTableName(clazz);
        // Walks from the class up to, but not including, Object, so inherited fields are stored
        // too. The subclass's fields come first in the column order, followed by those of each
        // superclass.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Skips static and transient fields and any type columnType cannot map; a List
                // field, for example, is not stored.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || columnType(field.getType()) == null) {
                    continue;
                }
                // Made accessible once here, so DbHelper can read and write private fields later.
                field.setAccessible(true);
                if (field.isAnnotationPresent(ExcludeField.class)) {
                    // If several fields are marked, the last one visited wins. If none is marked,
                    // idField stays null and callers fall back to a column named id.
                    idField = field;
                } else {
                    columns.add(field);
                }
            }
        }
    }

    public static synchronized TableInfo get(Class<?> clazz) {
        TableInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    /** SQLite type of a field type, or null when the type is not stored. */
    public static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    public String getTableName() {
        return tableName;
    }

    public Field getIdField() {
        return idField;
    }

    public List<Field> getColumns() {
        return columns;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
