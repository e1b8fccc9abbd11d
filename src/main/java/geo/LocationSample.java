package geo;

import android.location.Location;

import java.util.Locale;

/**
 * A place where networks were found: its location and, once a reverse-geocode lookup answers, the name of its area.
 */
public class LocationSample {
    public final Location location;
    public String areaName;

    public LocationSample(Location location) {
        this.location = location;
    }

    public String latLongText() {
        return String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
    }
}
