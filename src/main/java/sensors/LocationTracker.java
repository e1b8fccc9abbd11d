/*
 * Feeds fused-location fixes into the survey state. The constructor builds a client with this
 * object as its connection callback. Once the client connects, onConnected asks for high-accuracy
 * updates every 5 seconds, delivered on the looper field. Each fix is put into SignalScanner as a
 * LocationFix marked as tracked (false).
 */
package sensors;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.scan.SignalScanner;

/**
 * Tracks the position during a continuous survey: once its client connects it asks the fused location provider
 * for updates on its looper and hands each one to the survey's samples.
 */
public final class LocationTracker implements GoogleApiClient.ConnectionCallbacks, LocationListener {
    /**
     * In milliseconds; used as both the normal and the fastest interval.
     */
    private static final long INTERVAL = 5000L;

    public final GoogleApiClient apiClient;
    public final SignalScanner state;
    /**
     * Read only when the connection completes, so it must be set before the client connects.
     */
    public Looper looper;

    public LocationTracker(Context context, SignalScanner state) {
        this.state = state;
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationRequest request = LocationRequest.create()
                .setInterval(INTERVAL)
                .setFastestInterval(INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            // Without location permission the request is dropped silently and no fixes arrive.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this, looper);
        } catch (SecurityException ignored) {
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // false marks the fix as tracked by the survey rather than handed to it.
        state.put(new LocationFix(location, false));
    }
}
