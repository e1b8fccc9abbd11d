/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** A model that stores itself through the adapter of its table. */
public class BaseModel {

    private transient ModelAdapter modelAdapter;

    @SuppressWarnings("unchecked")
    public ModelAdapter getModelAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.getModelAdapter(getClass());
        }
        return modelAdapter;
    }

    public boolean save() {
        return getModelAdapter().save(this);
    }

    public boolean save(DatabaseWrapper wrapper) {
        return getModelAdapter().save(this, wrapper);
    }

    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean update() {
        return getModelAdapter().update(this);
    }

    public long insert() {
        return getModelAdapter().insert(this);
    }

    public void load() {
        load(FlowManager.getWritableDatabaseForTable(getClass()));
    }

    public void load(DatabaseWrapper wrapper) {
        getModelAdapter().load(this, wrapper);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    public boolean exists(DatabaseWrapper wrapper) {
        return getModelAdapter().exists(this, wrapper);
    }
}
