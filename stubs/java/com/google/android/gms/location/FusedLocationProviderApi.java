/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: location updates and the last fix, handed on to android.location.LocationManager's GPS and network providers. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call needs a connected client (IllegalStateException otherwise) and passes on the
 * LocationManager's SecurityException when the app lacks the location permission. There is no
 * fusing: every fix of the GPS and network providers reaches the listener.
 */
public final class FusedLocationProviderApi {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    // Guarded by this. Registrations of one app; a client of another app (a new Robolectric
    // application, i.e. a new test) drops them, as a new process would.
    private final Map<LocationListener, Registration> registrations = new HashMap<>();
    private Context owner;

    FusedLocationProviderApi() {
    }

    /**
     * Registers the listener with each of the GPS and network providers that exist, at the
     * request's interval, with fixes delivered on the looper (the calling thread's looper when
     * null). A listener registered before has its earlier request replaced.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener, Looper looper) {
        requireConnected(client);
        if (request == null) {
            throw new NullPointerException("request == null");
        }
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("no looper given and the calling thread has none");
            }
        }
        LocationManager manager = locationManager(client);
        synchronized (this) {
            Registration old = registrationsOf(client).remove(listener);
            if (old != null) {
                old.cancel();
            }
            Registration registration = new Registration(manager);
            try {
                List<String> existing = manager.getAllProviders();
                for (String provider : PROVIDERS) {
                    if (existing.contains(provider)) {
                        Forwarder forwarder = new Forwarder(listener);
                        registration.forwarders.add(forwarder);
                        manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, looper);
                    }
                }
            } catch (RuntimeException e) {
                registration.cancel();
                throw e;
            }
            registrations.put(listener, registration);
        }
    }

    /** Stops the updates of the listener; does nothing for a listener that has none. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        requireConnected(client);
        Registration registration;
        synchronized (this) {
            registration = registrationsOf(client).remove(listener);
        }
        if (registration != null) {
            registration.cancel();
        }
    }

    /** The newest last known location of the GPS and network providers, or null when neither has one. */
    public Location getLastLocation(GoogleApiClient client) {
        requireConnected(client);
        LocationManager manager = locationManager(client);
        List<String> existing = manager.getAllProviders();
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!existing.contains(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || isNewer(location, newest))) {
                newest = location;
            }
        }
        return newest;
    }

    private static boolean isNewer(Location a, Location b) {
        // The elapsed clock is immune to wall clock changes, but a fix made by hand may lack it.
        if (a.getElapsedRealtimeNanos() != 0 && b.getElapsedRealtimeNanos() != 0
                && a.getElapsedRealtimeNanos() != b.getElapsedRealtimeNanos()) {
            return a.getElapsedRealtimeNanos() > b.getElapsedRealtimeNanos();
        }
        return a.getTime() > b.getTime();
    }

    private Map<LocationListener, Registration> registrationsOf(GoogleApiClient client) {
        Context app = client.getContext();
        if (owner != app) {
            owner = app;
            registrations.clear();
        }
        return registrations;
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            throw new IllegalStateException("no LocationManager");
        }
        return manager;
    }

    private static void requireConnected(GoogleApiClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient not connected: call connect() and wait for onConnected");
        }
    }

    private static final class Registration {
        final LocationManager manager;
        final List<Forwarder> forwarders = new ArrayList<>();

        Registration(LocationManager manager) {
            this.manager = manager;
        }

        void cancel() {
            for (Forwarder forwarder : forwarders) {
                forwarder.active = false;
                manager.removeUpdates(forwarder);
            }
        }
    }

    /** One provider's registration; stops forwarding at once when removed, even fixes already queued. */
    private static final class Forwarder implements android.location.LocationListener {
        final LocationListener target;
        volatile boolean active = true;

        Forwarder(LocationListener target) {
            this.target = target;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active) {
                target.onLocationChanged(location);
            }
        }

        // Abstract before API 30, so implemented for older platforms.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
