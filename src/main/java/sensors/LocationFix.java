package sensors;

import android.location.Location;

/**
 * A position for the samples, and whether it was handed to the survey (true) rather than tracked by it.
 */
public final class LocationFix {
    public final Location location;
    public final boolean source;

    public LocationFix(Location location, boolean source) {
        this.location = location;
        this.source = source;
    }
}
