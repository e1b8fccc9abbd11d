/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Creates the tables and indexes of a new database; upgrades an older one by creating the tables it lacks and
 * running each version's migrations in order.
 */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {

    private final DatabaseDefinition definition;
    public AndroidDatabase androidDatabase;

    public FlowSQLiteOpenHelper(DatabaseDefinition definition) {
        super(FlowManager.getContext(), definition.getDatabaseFileName(), null, definition.getDatabaseVersion());
        this.definition = definition;
    }

    @Override
    public DatabaseWrapper getDatabase() {
        if (androidDatabase == null || !androidDatabase.getDatabase().isOpen()) {
            androidDatabase = AndroidDatabase.from(getWritableDatabase());
        }
        return androidDatabase;
    }

    @Override
    public void closeDB() {
        getDatabase();
        androidDatabase.getDatabase().close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only tables and their indexes are made here. DBFlow's helper, on create, also runs the
        // migrations up to the current version and creates the views.
        createTables(AndroidDatabase.from(db), false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DBFlow's helper also runs the SQL migration files kept in the app's assets and creates
        // views. This stub runs only the Migration objects registered for each version.
        AndroidDatabase database = AndroidDatabase.from(db);
        createTables(database, true);
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            List<Migration> migrations = definition.getMigrations().get(version);
            if (migrations != null) {
                for (Migration migration : migrations) {
                    migration.onPreMigrate();
                    migration.migrate(database);
                    migration.onPostMigrate();
                }
            }
        }
    }

    /** An existing table keeps its indexes: those that came later are added by migrations. */
    private void createTables(DatabaseWrapper database, boolean upgrade) {
        for (ModelAdapter adapter : definition.getModelAdapters()) {
            boolean existed = false;
            if (upgrade) {
                try (FlowCursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                        new Object[]{adapter.getTableName().replace("`", "")})) {
                    existed = cursor.moveToFirst();
                }
            }
            database.execSQL(adapter.getCreationQuery());
            for (Field field : existed ? new Field[0] : adapter.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && IndexProperty.class.isAssignableFrom(field.getType())) {
                    try {
                        ((IndexProperty) field.get(null)).createIfNotExists(database);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
