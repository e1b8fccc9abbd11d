/*
 * Reads rows of a two-column query result, count and uniqueId, into UniqueCount objects, and
 * exposes both columns as Property fields that queries can name.
 */
package net.fenrolia.surveyapp.data.models.queries;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class UniqueCount_QueryTable extends QueryModelAdapter<UniqueCount> {
    public static final Property count;

    public static final Property uniqueId;

    static {
        count = new Property(UniqueCount.class, "count");
        uniqueId = new Property(UniqueCount.class, "uniqueId");
    }

    public UniqueCount_QueryTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<UniqueCount> getModelClass() {
        return UniqueCount.class;
    }

    /**
     * Both columns are read by name as longs, so a column that is missing from the result or holds
     * NULL leaves the field at 0.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, UniqueCount model) {
        model.count = cursor.getLongOrDefault("count");
        model.uniqueId = cursor.getLongOrDefault("uniqueId");
    }

    @Override
    public final UniqueCount newInstance() {
        return new UniqueCount();
    }
}
