/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** The SET clause of an UPDATE: each condition column=value is an assignment. */
public class Set<T> {

    final Update<T> update;
    public final OperatorGroup conditions = new OperatorGroup(",");

    public Set(Update<T> update) {
        this.update = update;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(new From<>(this, update.table), conditions);
    }

    void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(update.getQuery()).append(" SET ");
        conditions.appendOperators(sql, args, true);
    }

    public void execute(DatabaseWrapper wrapper) {
        where().execute(wrapper);
    }

    public void execute() {
        execute(FlowManager.getWritableDatabaseForTable(update.table));
    }
}
