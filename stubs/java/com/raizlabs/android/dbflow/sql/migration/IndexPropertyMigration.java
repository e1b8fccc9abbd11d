/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Creates the index that getIndexProperty returns. */
public abstract class IndexPropertyMigration extends BaseMigration {

    public abstract IndexProperty getIndexProperty();

    @Override
    public void migrate(DatabaseWrapper database) {
        getIndexProperty().createIfNotExists(database);
    }
}
