/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

/** UPDATE table, followed by a SET clause. */
public class Update<T> implements Query {

    final Class<T> table;

    public Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... conditions) {
        Set<T> set = new Set<>(this);
        set.conditions.andAll(conditions);
        return set;
    }

    @Override
    public String getQuery() {
        return "UPDATE " + FlowManager.getTableName(table);
    }
}
