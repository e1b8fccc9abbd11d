/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import database.QueryBuilder;

/** A named index over columns of a table. */
public class IndexProperty<T> {

    private final String indexName;
    private final Class<T> table;
    private final IProperty[] properties;

    public IndexProperty(String indexName, Class<T> table, IProperty... properties) {
        this.indexName = indexName;
        this.table = table;
        this.properties = properties;
    }

    public String getIndexName() {
        return indexName;
    }

    public void createIfNotExists(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("CREATE INDEX IF NOT EXISTS ").append(QueryBuilder.quoteName(indexName))
                .append(" ON ").append(FlowManager.getTableName(table)).append('(');
        for (int i = 0; i < properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append(properties[i].getExpression());
        }
        wrapper.execSQL(sql.append(')').toString());
    }
}
