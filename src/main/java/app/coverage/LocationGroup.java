/*
 * Holds one clustered location, its area sample, and six insertion-ordered sets of entries, which
 * CoverageNotifier fills by cell or network kind. Equality and hashing depend only on the area.
 */
package app.coverage;

import app.cell.CellModelBase;
import geo.LocationSample;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class LocationGroup {
    public final LocationSample area;
    /**
     * Each set keeps insertion order and drops duplicates by CellModelBase equality.
     */
    public final LinkedHashSet<CellModelBase> bleEntries;
    public final LinkedHashSet<CellModelBase> cellEntries;
    public final LinkedHashSet<CellModelBase> gpsEntries;
    public final LinkedHashSet<CellModelBase> pingEntries;
    public final LinkedHashSet<CellModelBase> sensorEntries;
    public final LinkedHashSet<CellModelBase> wifiEntries;

    public LocationGroup(LocationSample locationSample) {
        this.area = locationSample;
        this.wifiEntries = new LinkedHashSet();
        this.cellEntries = new LinkedHashSet();
        this.bleEntries = new LinkedHashSet();
        this.sensorEntries = new LinkedHashSet();
        this.gpsEntries = new LinkedHashSet();
        this.pingEntries = new LinkedHashSet();
    }

    /**
     * Builds a fresh set, so changing the result leaves the group unchanged, and an entry held in
     * two sets appears once.
     */
    public final LinkedHashSet<CellModelBase> allEntries() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(this.wifiEntries);
        linkedHashSet.addAll(this.cellEntries);
        linkedHashSet.addAll(this.bleEntries);
        linkedHashSet.addAll(this.sensorEntries);
        linkedHashSet.addAll(this.gpsEntries);
        linkedHashSet.addAll(this.pingEntries);
        return linkedHashSet;
    }

    // Groups are identified by their area only.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationGroup)) {
            return false;
        }
        // Two groups with equal areas are equal even when their entries differ.
        if (!Intrinsics.areEqual(this.area, ((LocationGroup) obj).area)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.area.hashCode();
    }

    @Override
    public final String toString() {
        return "";
    }
}
