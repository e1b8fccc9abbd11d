/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT of columns; of * when there are none. */
public class Select implements Query {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    @Override
    public String getQuery() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append(properties[i].getQuery());
        }
        return sql.toString();
    }
}
