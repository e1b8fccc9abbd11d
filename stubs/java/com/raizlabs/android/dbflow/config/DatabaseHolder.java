/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the app's databases and which database holds each table. The app's generated holder is named by the
 * application meta-data {@value #META_DATA} and is created by FlowManager.init.
 */
public abstract class DatabaseHolder {

    public static final String META_DATA = "com.raizlabs.android.dbflow.DatabaseHolder";

    final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();
    final Map<String, DatabaseDefinition> databaseNameMap = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
        databaseNameMap.put(databaseDefinition.getDatabaseName(), databaseDefinition);
        databaseClassLookupMap.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }
}
