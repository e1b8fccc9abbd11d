/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Reads the rows of a query, whose columns are named after the query model's fields; it has no table. */
public abstract class QueryModelAdapter<T> extends InstanceAdapter<T> {

    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public boolean exists(T model, DatabaseWrapper wrapper) {
        throw new UnsupportedOperationException("A query model has no table");
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(T model) {
        throw new UnsupportedOperationException("A query model has no table");
    }
}
