/*
 * Maps each row of a read-only query result onto a CellGeohashCount for DBFlow. The static
 * Property fields name the result columns, so query code can refer to them instead of raw strings.
 * newInstance supplies an empty model, and loadFromCursor then copies the cursor's current row
 * into it by column name. Nothing here creates a table or writes rows; the adapter only reads.
 */
package net.fenrolia.surveyapp.data.models.queries;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class CellGeohashCount_QueryTable extends QueryModelAdapter<CellGeohashCount> {
    public static final Property rowIds;

    public static final Property geohash;

    public static final Property count;

    public static final Property avgpercentage;

    public static final Property avgsignalStrength;

    public static final Property networkType;

    public static final Property carrier;

    public static final Property cgi;

    public static final Property lac;

    static {
        // Each Property is bound to CellGeohashCount and carries the same column name that
        // loadFromCursor reads, so renaming a result column means changing both places.
        rowIds = new Property(CellGeohashCount.class, "rowIds");
        geohash = new Property(CellGeohashCount.class, "geohash");
        count = new Property(CellGeohashCount.class, "count");
        avgpercentage = new Property(CellGeohashCount.class, "avgpercentage");
        avgsignalStrength = new Property(CellGeohashCount.class, "avgsignalStrength");
        networkType = new Property(CellGeohashCount.class, "networkType");
        carrier = new Property(CellGeohashCount.class, "carrier");
        cgi = new Property(CellGeohashCount.class, "cgi");
        lac = new Property(CellGeohashCount.class, "lac");
    }

    public CellGeohashCount_QueryTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<CellGeohashCount> getModelClass() {
        return CellGeohashCount.class;
    }

    /**
     * Columns are looked up by name, not position, so their order in the query does not matter. A
     * column that is absent from the result or holds NULL leaves the cursor's default: null for
     * strings, 0 for the numeric fields.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, CellGeohashCount model) {
        model.rowIds = cursor.getStringOrDefault("rowIds");
        model.geohash = cursor.getStringOrDefault("geohash");
        model.count = cursor.getLongOrDefault("count");
        model.avgpercentage = cursor.getFloatOrDefault("avgpercentage");
        model.avgsignalStrength = cursor.getIntOrDefault("avgsignalStrength");
        model.networkType = cursor.getIntOrDefault("networkType");
        model.carrier = cursor.getLongOrDefault("carrier");
        model.cgi = cursor.getStringOrDefault("cgi");
        model.lac = cursor.getStringOrDefault("lac");
    }

    /**
     * Gives the adapter a fresh model for each row before loadFromCursor fills it.
     */
    @Override
    public final CellGeohashCount newInstance() {
        return new CellGeohashCount();
    }
}
