package net.fenrolia.surveyapp.data.models.queries;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import db.TypedCursor;

import property.Property;

import structure.QueryModelAdapter;

/**
 * Read-only adapter for query results. It maps cursor columns onto CellGeohashCount and has no
 * table, insert, update or delete statements.
 */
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

    @Override
    public final void loadFromCursor(TypedCursor cursor, CellGeohashCount model) {
        // Columns are read by name, so the query must alias its result columns exactly as these
        // strings. The first five fields come from BaseGeohashCount.
        model.rowIds = cursor.readString("rowIds");
        model.geohash = cursor.readString("geohash");
        model.count = cursor.readLong("count");
        model.avgpercentage = cursor.readFloat("avgpercentage");
        model.avgsignalStrength = cursor.readInt("avgsignalStrength");
        model.networkType = cursor.readInt("networkType");
        model.carrier = cursor.readLong("carrier");
        model.cgi = cursor.readString("cgi");
        model.lac = cursor.readString("lac");
    }

    @Override
    public final CellGeohashCount newInstance() {
        return new CellGeohashCount();
    }
}
