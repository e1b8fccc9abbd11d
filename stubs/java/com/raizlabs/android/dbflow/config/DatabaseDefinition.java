/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its name, version, tables, query models and migrations (registered by the app's generated
 * definition), its connection and its transaction queue.
 */
public abstract class DatabaseDefinition {

    /** Migrations by version, each list in the order it runs. */
    public final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    public final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    public final Map<Class<?>, QueryModelAdapter> queryModelAdapterMap = new LinkedHashMap<>();
    public OpenHelper openHelper;
    public DefaultTransactionManager transactionManager;
    public boolean isResetting = false;

    protected DatabaseDefinition() {
        // Always a DefaultTransactionManager in this stub, whereas DBFlow takes the transaction
        // manager from the database's DatabaseConfig when that config gives a creator.
        transactionManager = new DefaultTransactionManager(this);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    protected <T> void addModelAdapter(ModelAdapter<T> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        queryModelAdapterMap.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrationMap.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrationMap.put(version, list);
        }
        list.add(migration);
    }

    public List<ModelAdapter> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    public Map<Integer, List<Migration>> getMigrations() {
        return migrationMap;
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    @SuppressWarnings("unchecked")
    public <T> QueryModelAdapter<T> getQueryModelAdapterForQueryClass(Class<T> queryModel) {
        return queryModelAdapterMap.get(queryModel);
    }

    public synchronized OpenHelper getHelper() {
        if (openHelper == null) {
            // Always a FlowSQLiteOpenHelper with no helper listener, whereas DBFlow uses a
            // DatabaseConfig's helper creator when one is set.
            openHelper = new FlowSQLiteOpenHelper(this);
        }
        return openHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    public DefaultTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /** Runs the transaction on this thread, inside one SQLite transaction. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
