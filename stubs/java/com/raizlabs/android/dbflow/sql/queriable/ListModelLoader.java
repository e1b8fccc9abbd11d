/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Runs a query and reads each row into a new model through the adapter. */
public class ListModelLoader<T> {

    private final InstanceAdapter<T> adapter;

    public ListModelLoader(InstanceAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public List<T> load(DatabaseWrapper wrapper, String query, Object[] args) {
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = wrapper.rawQuery(query, args)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }
}
