/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import database.QueryBuilder;
import database.SqlType;

import java.util.ArrayList;
import java.util.List;

/** Adds columns to a table; onPreMigrate of a subclass names them. */
public class AlterTableMigration<T> extends BaseMigration {

    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public AlterTableMigration<T> addColumn(SqlType type, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteName(columnName) + " " + type.name());
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        for (String column : columnDefinitions) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
        }
    }

    @Override
    public void onPostMigrate() {
        columnDefinitions.clear();
    }
}
