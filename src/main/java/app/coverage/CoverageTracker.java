/*
 * Base for trackers that cluster locations into groups no more than 25 m apart and limit how often
 * notifications appear. Subclasses supply showNotification and may override getInterval. The
 * groups list only grows here: groupFor appends to it and nothing removes from it.
 */
package app.coverage;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

import geo.LocationSample;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public abstract class CoverageTracker {
    public final Context context;
    /**
     * SystemClock.elapsedRealtime() of the last posted notification. It starts at 0, so the first
     * notification is allowed once device uptime reaches getInterval().
     */
    public long lastNotified;
    public final float maxDistance = 25.0f;
    public final ArrayList<LocationGroup> groups = new ArrayList<>();
    public final long notifyInterval = TimeUnit.MINUTES.toMillis(30);

    public CoverageTracker(Context context) {
        this.context = context;
    }

    // Returns the first group within maxDistance of the location, or starts a new one.
    public final LocationGroup groupFor(Location location) {
        Object obj;
        float f = this.maxDistance;
        Iterator it = this.groups.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                // distanceTo is in metres. Example: a location 20 m from the first group's area
                // joins that group, while one 30 m from every area starts a new group.
                if (((double) ((LocationGroup) obj).area.location.distanceTo(location)) <= ((double) f)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        LocationGroup locationGroup = (LocationGroup) obj;
        if (locationGroup != null) {
            return locationGroup;
        }
        LocationSample locationSample = new LocationSample(location);
        LocationGroup locationGroup2 = new LocationGroup(locationSample);
        this.groups.add(locationGroup2);
        return locationGroup2;
    }

    /**
     * Subclasses override this method to change the rate limit, and notifyIfDue always asks here
     * rather than reading notifyInterval.
     */
    public long getInterval() {
        return this.notifyInterval;
    }

    public final void notifyIfDue(Function0<Boolean> hasNewContent) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The interval is checked before hasNewContent is invoked, and lastNotified moves only
        // when a notification is actually shown.
        if (elapsedRealtime - this.lastNotified >= getInterval()) {
            Boolean boolValue = (Boolean) hasNewContent.invoke();
            if (boolValue.booleanValue()) {
                this.lastNotified = elapsedRealtime;
                showNotification();
            }
        }
    }

    public abstract void showNotification();
}
