/*
 * Base for location-tagged survey events: it flattens a SampleLocation into prefixed fields and
 * can rebuild one later. Both constructors set weight to 1. The second also sets the timestamp and
 * copies the location only when one is given, so a null sample leaves every location field at its
 * default. associateSampleLocation and getSampleLocation copy the same fifteen fields in opposite
 * directions.
 */
package net.fenrolia.surveyapp.data.models.events;

import com.raizlabs.android.dbflow.annotation.ColumnIgnore;

import app.cell.SampleLocation;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

public abstract class LocationEvent extends SurveyBaseModel {
    @ColumnIgnore
    public static final int INDEX_TIMESTAMP = 1;
    @ColumnIgnore
    public static final int INDEX_GEOHASH = 2;
    @ColumnIgnore
    public static final int INDEX_GEOHASH_AND_TIMESTAMP = 3;

    /**
     * Starts at 1 in both constructors, and nothing in this class changes it.
     */
    public int weight;

    public float location_accuracy;
    public double location_latitude;
    public double location_longitude;
    public String location_provider;
    public boolean location_hasBearing;
    public float location_bearing;
    public boolean location_hasSpeed;
    public float location_speed;
    public long location_time;
    public boolean location_isPassive;
    public boolean location_hasAltitude;
    public double location_altitude;
    public boolean location_hasAccuracy;
    public String location_geoHash;
    public String location_geoHashShort;

    public long timestamp;

    /**
     * Sets only weight; the timestamp and location fields keep their Java defaults until assigned.
     */
    public LocationEvent() {
        weight = 1;
    }

    public LocationEvent(SampleLocation sampleLocation, long timestamp) {
        weight = 1;
        this.timestamp = timestamp;
        // Skipped for null because associateSampleLocation reads the sample's fields directly and
        // would throw.
        if (sampleLocation != null) {
            associateSampleLocation(sampleLocation);
        }
    }

    /**
     * Needs a non-null sample and overwrites all fifteen location fields, so calling it again
     * replaces any earlier location.
     */
    public void associateSampleLocation(SampleLocation sampleLocation) {
        location_accuracy = sampleLocation.accuracy;
        location_latitude = sampleLocation.latitude;
        location_longitude = sampleLocation.longitude;
        location_provider = sampleLocation.provider;
        location_altitude = sampleLocation.altitude;
        location_bearing = sampleLocation.bearing;
        location_speed = sampleLocation.speed;
        location_time = sampleLocation.time;
        location_isPassive = sampleLocation.isPassive;
        location_hasBearing = sampleLocation.hasBearing;
        location_hasSpeed = sampleLocation.hasSpeed;
        location_hasAltitude = sampleLocation.hasAltitude;
        location_hasAccuracy = sampleLocation.hasAccuracy;
        location_geoHash = sampleLocation.geoHash;
        location_geoHashShort = sampleLocation.geoHashShort;
    }

    /**
     * Builds a fresh SampleLocation on each call, so changing the result does not alter this
     * event's fields.
     */
    public SampleLocation getSampleLocation() {
        SampleLocation sampleLocation = new SampleLocation();
        sampleLocation.accuracy = location_accuracy;
        sampleLocation.latitude = location_latitude;
        sampleLocation.longitude = location_longitude;
        sampleLocation.provider = location_provider;
        sampleLocation.altitude = location_altitude;
        sampleLocation.bearing = location_bearing;
        sampleLocation.speed = location_speed;
        sampleLocation.time = location_time;
        sampleLocation.isPassive = location_isPassive;
        sampleLocation.hasBearing = location_hasBearing;
        sampleLocation.hasSpeed = location_hasSpeed;
        sampleLocation.hasAltitude = location_hasAltitude;
        sampleLocation.hasAccuracy = location_hasAccuracy;
        sampleLocation.geoHash = location_geoHash;
        sampleLocation.geoHashShort = location_geoHashShort;
        return sampleLocation;
    }

    @Override
    public String toString() {
        return "";
    }
}
