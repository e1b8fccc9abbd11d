/*
 * Copies an Android Location into flat fields tied to its Sample and adds a geohash plus a
 * nine-character prefix of it. toLocation builds a new Location from those fields, restoring
 * optional values only where their has-flags are set. geoHash, geoHashShort and isPassive are not
 * carried back into the rebuilt Location.
 */
package app.cell;

import android.location.Location;

import geo.GeoHash;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

public final class SampleLocation extends SurveyBaseModel {
    public Sample sample;
    public float accuracy;
    public double altitude;
    public float bearing;
    public boolean hasAccuracy;
    public boolean hasAltitude;
    public boolean hasBearing;
    public boolean hasSpeed;
    public float speed;
    public double latitude;
    public double longitude;
    public String provider;
    public long time;
    public String geoHash;
    public String geoHashShort;
    public boolean isPassive;

    /**
     * Leaves every field at its default, with no sample and null strings.
     */
    public SampleLocation() {
    }

    public SampleLocation(Sample sample, Location location, boolean isPassive) {
        this.sample = sample;
        accuracy = location.getAccuracy();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        provider = location.getProvider();
        altitude = location.getAltitude();
        bearing = location.getBearing();
        speed = location.getSpeed();
        time = location.getTime();
        hasBearing = location.hasBearing();
        hasAccuracy = location.hasAccuracy();
        hasAltitude = location.hasAltitude();
        hasSpeed = location.hasSpeed();
        this.isPassive = isPassive;
        geoHash = GeoHash.encode(latitude, longitude);
        // substring(0, 9) throws StringIndexOutOfBoundsException if the encoded hash is shorter
        // than nine characters.
        geoHashShort = geoHash.substring(0, 9);
    }

    public final Location toLocation() {
        Location result = new Location(provider);
        result.setLatitude(latitude);
        result.setLongitude(longitude);
        result.setProvider(provider);
        result.setTime(time);
        // Setting only the flagged values keeps an absent reading absent instead of turning it
        // into a stored 0.
        if (hasAccuracy) {
            result.setAccuracy(accuracy);
        }
        if (hasAltitude) {
            result.setAltitude(altitude);
        }
        if (hasBearing) {
            result.setBearing(bearing);
        }
        if (hasSpeed) {
            result.setSpeed(speed);
        }
        return result;
    }
}
