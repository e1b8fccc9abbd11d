/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

/**
 * Stores models of one table with the statements and binders of its generated adapter. A model whose table has an
 * autoincrementing id of 0 is inserted without it and receives the new id; any other model is updated when its row
 * exists, else inserted with every column.
 */
public abstract class ModelAdapter<T> extends InstanceAdapter<T> {

    private DatabaseStatement insertStatement;
    private DatabaseWrapper insertStatementDatabase;
    private DatabaseStatement compiledStatement;
    private DatabaseWrapper compiledStatementDatabase;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract String getTableName();

    public abstract String getCreationQuery();

    /** INSERT of every column. */
    public abstract String getCompiledStatementQuery();

    /** INSERT without the autoincrementing id; the same as getCompiledStatementQuery where there is none. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    /** The name of the autoincrementing id column, or null where the table has none. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    private boolean insertsWithoutId(T model) {
        Number id = getAutoIncrementingId(model);
        return getAutoIncrementingColumnName() != null && (id == null || id.longValue() <= 0);
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(getModelClass());
    }

    public boolean save(T model) {
        return save(model, database());
    }

    /**
     * Unlike DBFlow's ModelSaver, this stub saves no foreign-key models before the write and sends
     * no model-change notification after it. The same holds for insert, update and delete here.
     */
    public synchronized boolean save(T model, DatabaseWrapper wrapper) {
        if (!insertsWithoutId(model) && exists(model, wrapper) && update(model, wrapper)) {
            return true;
        }
        return insert(model, wrapper) > -1;
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            save(model, wrapper);
        }
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, database());
    }

    public long insert(T model) {
        return insert(model, database());
    }

    /** Returns the row id, or -1. */
    public synchronized long insert(T model, DatabaseWrapper wrapper) {
        long id;
        if (insertsWithoutId(model)) {
            if (insertStatement == null || insertStatementDatabase != wrapper) {
                closeInsertStatement();
                insertStatement = wrapper.compileStatement(getInsertStatementQuery());
                insertStatementDatabase = wrapper;
            }
            bindToInsertStatement(insertStatement, model, 0);
            id = insertStatement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
        } else {
            if (compiledStatement == null || compiledStatementDatabase != wrapper) {
                closeCompiledStatement();
                compiledStatement = wrapper.compileStatement(getCompiledStatementQuery());
                compiledStatementDatabase = wrapper;
            }
            bindToStatement(compiledStatement, model);
            id = compiledStatement.executeInsert();
        }
        return id;
    }

    public boolean update(T model) {
        return update(model, database());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            update(model, wrapper);
        }
    }

    public boolean delete(T model) {
        return delete(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            boolean deleted = statement.executeUpdateDelete() != 0;
            if (deleted) {
                updateAutoIncrement(model, 0);
            }
            return deleted;
        } finally {
            statement.close();
        }
    }

    public synchronized void closeInsertStatement() {
        if (insertStatement != null) {
            insertStatement.close();
            insertStatement = null;
        }
    }

    public synchronized void closeCompiledStatement() {
        if (compiledStatement != null) {
            compiledStatement.close();
            compiledStatement = null;
        }
    }
}
