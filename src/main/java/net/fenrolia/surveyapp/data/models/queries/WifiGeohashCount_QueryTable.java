/*
 * Maps each row of a read-only query result onto a WifiGeohashCount for DBFlow. The static
 * Property fields name the five shared geohash columns plus uniqueap, ssid and bssid, so queries
 * can refer to them. newInstance gives an empty model, which loadFromCursor fills from the
 * cursor's current row by column name. Nothing here writes to the database.
 */
package net.fenrolia.surveyapp.data.models.queries;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class WifiGeohashCount_QueryTable extends QueryModelAdapter<WifiGeohashCount> {
    public static final Property rowIds;

    public static final Property geohash;

    public static final Property count;

    public static final Property avgpercentage;

    public static final Property avgsignalStrength;

    public static final Property uniqueap;

    public static final Property ssid;

    public static final Property bssid;

    static {
        // Each Property is tied to WifiGeohashCount under the exact name loadFromCursor reads, so
        // the two lists must stay in step.
        rowIds = new Property(WifiGeohashCount.class, "rowIds");
        geohash = new Property(WifiGeohashCount.class, "geohash");
        count = new Property(WifiGeohashCount.class, "count");
        avgpercentage = new Property(WifiGeohashCount.class, "avgpercentage");
        avgsignalStrength = new Property(WifiGeohashCount.class, "avgsignalStrength");
        uniqueap = new Property(WifiGeohashCount.class, "uniqueap");
        ssid = new Property(WifiGeohashCount.class, "ssid");
        bssid = new Property(WifiGeohashCount.class, "bssid");
    }

    public WifiGeohashCount_QueryTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<WifiGeohashCount> getModelClass() {
        return WifiGeohashCount.class;
    }

    /**
     * Lookup is by column name, so column order in the query is irrelevant. A missing or NULL
     * column yields null for the strings and 0 for count, uniqueap, avgpercentage and
     * avgsignalStrength.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, WifiGeohashCount model) {
        model.rowIds = cursor.getStringOrDefault("rowIds");
        model.geohash = cursor.getStringOrDefault("geohash");
        model.count = cursor.getLongOrDefault("count");
        model.avgpercentage = cursor.getFloatOrDefault("avgpercentage");
        model.avgsignalStrength = cursor.getIntOrDefault("avgsignalStrength");
        model.uniqueap = cursor.getLongOrDefault("uniqueap");
        model.ssid = cursor.getStringOrDefault("ssid");
        model.bssid = cursor.getStringOrDefault("bssid");
    }

    @Override
    public final WifiGeohashCount newInstance() {
        return new WifiGeohashCount();
    }
}
