package geo;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Looks up the name of the area around a location with Android's Geocoder and hands it to the callback: the
 * locality (or the sub-admin or admin area) of the first address; nothing when the lookup fails or finds none.
 */
public final class LookupTask implements Runnable {
    private final Context context;
    private final Location location;
    private final Function1 callback;

    public LookupTask(Context context, Location location, Function1 callback) {
        this.context = context;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            String name = address.getLocality() != null ? address.getLocality()
                    : address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getAdminArea();
            if (name != null) {
                callback.invoke(name);
            }
        } catch (IOException | IllegalArgumentException ignored) {
        }
    }
}
