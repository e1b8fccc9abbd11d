/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: how often and how precisely an app asks for location fixes. */
package com.google.android.gms.location;

/**
 * The parameters of a request for location updates. create() gives an interval of one hour, a
 * fastest interval of a sixth of the interval (following the interval until set on its own) and
 * balanced power accuracy.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private long interval = 60L * 60L * 1000L;
    private long fastestInterval = interval / 6;
    private boolean fastestIntervalSet;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** The wanted time between updates, in milliseconds; throws IllegalArgumentException when negative. */
    public LocationRequest setInterval(long millis) {
        checkNotNegative(millis);
        interval = millis;
        if (!fastestIntervalSet) {
            fastestInterval = millis / 6;
        }
        return this;
    }

    /** The shortest time between updates, in milliseconds; throws IllegalArgumentException when negative. */
    public LocationRequest setFastestInterval(long millis) {
        checkNotNegative(millis);
        fastestInterval = millis;
        fastestIntervalSet = true;
        return this;
    }

    /** One of the PRIORITY_ constants; throws IllegalArgumentException for any other value. */
    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                this.priority = priority;
                return this;
            default:
                throw new IllegalArgumentException("unknown priority " + priority);
        }
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public int getPriority() {
        return priority;
    }

    /** Builds a request with the given priority and interval. */
    public static final class Builder {
        private final LocationRequest request = new LocationRequest();

        public Builder(int priority, long intervalMillis) {
            request.setPriority(priority).setInterval(intervalMillis);
        }

        public LocationRequest build() {
            return request;
        }
    }

    private static void checkNotNegative(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("interval " + millis + " < 0");
        }
    }
}
