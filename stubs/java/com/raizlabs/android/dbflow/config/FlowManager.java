/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Entry point of the database layer: the context, the databases and the adapter of each table. */
public final class FlowManager {

    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Creates the holder that the application meta-data names; it registers every database and table. */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        Context context = flowConfig.getContext();
        // DBFlow loads its generated GeneratedDatabaseHolder class by name and only logs a warning
        // when it is not found. This stub takes the class name from the application meta-data
        // instead, and throws InvalidDBConfiguration when that entry is absent or the class cannot
        // be created.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String holderClass = info.metaData == null ? null : info.metaData.getString(DatabaseHolder.META_DATA);
            if (holderClass == null) {
                throw new InvalidDBConfiguration("No meta-data " + DatabaseHolder.META_DATA + " names the database holder");
            }
            holder = (DatabaseHolder) Class.forName(holderClass).getConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new InvalidDBConfiguration("Cannot create the database holder: " + e);
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config.getContext();
    }

    static DatabaseHolder checkDatabaseHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = checkDatabaseHolder().databaseClassLookupMap.get(databaseClass);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database " + databaseClass.getName() + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = checkDatabaseHolder().databaseNameMap.get(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database " + databaseName + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = checkDatabaseHolder().databaseDefinitionMap.get(table);
        if (definition == null) {
            throw new InvalidDBConfiguration("Table " + table.getName() + " is not registered with a database");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new InvalidDBConfiguration("No ModelAdapter for " + table.getName());
        }
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public static <T> QueryModelAdapter<T> getQueryModelAdapter(Class<T> queryModel) {
        QueryModelAdapter<T> adapter = getDatabaseForTable(queryModel).getQueryModelAdapterForQueryClass(queryModel);
        if (adapter == null) {
            throw new InvalidDBConfiguration("No QueryModelAdapter for " + queryModel.getName());
        }
        return adapter;
    }

    /** The model adapter of a table, or the query model adapter of a query model. */
    public static <T> RetrievalAdapter<T> getRetrievalAdapter(Class<T> modelClass) {
        // Unlike DBFlow, which also tries a model view adapter before the query model adapter,
        // only table and query model adapters are looked up here.
        DatabaseDefinition definition = getDatabaseForTable(modelClass);
        RetrievalAdapter<T> adapter = definition.getModelAdapterForTable(modelClass);
        if (adapter == null) {
            adapter = definition.getQueryModelAdapterForQueryClass(modelClass);
        }
        if (adapter == null) {
            throw new InvalidDBConfiguration("No adapter for " + modelClass.getName());
        }
        return adapter;
    }

    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return (InstanceAdapter<T>) getRetrievalAdapter(modelClass);
    }

    public static String getTableName(Class<?> table) {
        // DBFlow falls back to a model view's name when there is no model adapter; here a class
        // without a model adapter throws InvalidDBConfiguration.
        return getModelAdapter(table).getTableName();
    }
}
