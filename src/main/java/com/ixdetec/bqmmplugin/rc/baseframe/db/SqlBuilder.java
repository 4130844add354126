/*
 * Builds the CREATE TABLE IF NOT EXISTS statement for an entity class: an autoincrement integer
 * key named after the id field, or id when there is none, then one column per stored field.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.db;

import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableInfo;

import java.lang.reflect.Field;

public class SqlBuilder {

    public static String buildCreateTableSql(Class<?> clazz) {
        TableInfo table = TableInfo.get(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.getTableName()).append(" (");
        String id = table.getIdField() != null ? table.getIdField().getName() : "id";
        sql.append(id).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : table.getColumns()) {
            // columnType never returns null here, because TableInfo keeps only fields whose type
            // it maps.
            sql.append(", ").append(field.getName()).append(' ').append(TableInfo.columnType(field.getType()));
        }
        return sql.append(')').toString();
    }
}
