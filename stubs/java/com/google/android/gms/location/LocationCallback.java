/* Stand-in for Google Play services location (com.google.android.gms.location), whose client needs the Play services app, which cannot run here: receives the fixes of FusedLocationProviderClient.requestLocationUpdates. */
package com.google.android.gms.location;

/** Override onLocationResult to receive location updates, on the looper given with the request. */
public abstract class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
