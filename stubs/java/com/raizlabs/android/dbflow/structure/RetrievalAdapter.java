/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** Reads rows of a table or query into models. */
public abstract class RetrievalAdapter<T> {

    public RetrievalAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<T> getModelClass();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Reads the rows of a query into new models; the adapter must be an InstanceAdapter. */
    public ListModelLoader<T> getListModelLoader() {
        return new ListModelLoader<>((InstanceAdapter<T>) this);
    }

    public boolean exists(T model) {
        return exists(model, FlowManager.getWritableDatabaseForTable(getModelClass()));
    }

    /** Reloads the model's columns from its row, found by its primary key. */
    public void load(T model, DatabaseWrapper wrapper) {
        try (FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).limit(1).query(wrapper)) {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        }
    }
}
