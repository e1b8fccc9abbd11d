/* Stand-in for Google Play services location (com.google.android.gms.location), whose client needs the Play services app, which cannot run here: the fused location client, handing on to android.location.LocationManager's GPS and network providers. */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Location fixes from LocationManager, chosen by the request's priority: high accuracy uses the GPS
 * and network providers, balanced and low power the network provider (GPS where there is no network
 * provider), no power / passive only the passive provider. Each call throws SecurityException when
 * the app holds neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION.
 */
public class FusedLocationProviderClient {

    private static final String TAG = "FusedLocationClient";
    /** Priority values of Play services' location API (LocationRequest.PRIORITY_*). */
    private static final int PRIORITY_HIGH_ACCURACY = 100;
    private static final int PRIORITY_NO_POWER = 105;
    /** getCurrentLocation answers with a known fix at most this old at once. */
    static final long CURRENT_LOCATION_MAX_AGE_MS = 30_000L;
    /** getCurrentLocation answers null when no fix came within this time. */
    static final long CURRENT_LOCATION_TIMEOUT_MS = 30_000L;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    // Guarded by itself.
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    /**
     * One current fix: a fix of the priority's providers at most 30 s old if LocationManager has
     * one, else the first new fix from those providers that are on. The task's result is null when
     * no provider is on or no fix comes within 30 s; the task is cancelled with the token (which may
     * be null).
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        requirePermission();
        final TaskCompletionSource<Location> source =
                token == null ? new TaskCompletionSource<Location>() : new TaskCompletionSource<Location>(token);
        if (token != null && token.isCancellationRequested()) {
            return source.getTask();
        }
        final LocationManager manager = manager();
        List<String> providers = providersFor(priority, manager);

        Location known = null;
        for (String provider : providers) {
            Location last = lastKnown(manager, provider);
            if (last != null && (known == null || ageMs(last) < ageMs(known))) {
                known = last;
            }
        }
        if (known != null && ageMs(known) <= CURRENT_LOCATION_MAX_AGE_MS) {
            source.trySetResult(known);
            return source.getTask();
        }

        List<String> enabled = new ArrayList<>();
        if (priority != PRIORITY_NO_POWER) {
            for (String provider : providers) {
                if (manager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                }
            }
        }
        if (enabled.isEmpty()) {
            source.trySetResult(null);
            return source.getTask();
        }

        final SingleFix fix = new SingleFix(manager, source);
        for (String provider : enabled) {
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, fix, Looper.getMainLooper());
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "No updates from " + provider + ": " + e);
            }
        }
        main.postDelayed(fix, CURRENT_LOCATION_TIMEOUT_MS);
        if (token != null) {
            token.onCanceledRequested(() -> main.post(() -> fix.finish(null)));
        }
        return source.getTask();
    }

    /**
     * Sends the fixes of the request's providers to callback on looper (the calling thread's looper
     * when null), at most one per the request's fastest interval, and within one interval a less
     * accurate fix than the last one sent is left out. A callback registered before has its earlier
     * request replaced. The task succeeds at once.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        requirePermission();
        if (request == null) {
            throw new NullPointerException("request must not be null");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("no looper given and the calling thread has none");
            }
        }
        LocationManager manager = manager();
        Registration registration = new Registration(manager, callback, request.getInterval(), request.getFastestInterval());
        synchronized (registrations) {
            Registration old = registrations.put(callback, registration);
            if (old != null) {
                old.cancel();
            }
        }
        for (String provider : providersFor(request.getPriority(), manager)) {
            try {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, registration, looper);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "No updates from " + provider + ": " + e);
            }
        }
        return done();
    }

    /** Stops the updates sent to callback; does nothing for a callback without any. The task succeeds at once. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(callback);
        }
        if (registration != null) {
            registration.cancel();
        }
        return done();
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void requirePermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
    }

    /** The providers that exist for a priority, best first. */
    private static List<String> providersFor(int priority, LocationManager manager) {
        List<String> existing = manager.getAllProviders();
        List<String> wanted = new ArrayList<>();
        if (priority == PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == PRIORITY_NO_POWER) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else if (existing.contains(LocationManager.NETWORK_PROVIDER)) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        wanted.retainAll(existing);
        return wanted;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static long ageMs(Location location) {
        if (location.getElapsedRealtimeNanos() > 0) {
            return (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1_000_000L;
        }
        return System.currentTimeMillis() - location.getTime();
    }

    /** Waits for the first fix of getCurrentLocation; run as a Runnable, it is the timeout. */
    private final class SingleFix implements LocationListener, Runnable {
        private final LocationManager manager;
        private final TaskCompletionSource<Location> source;
        private boolean finished;

        SingleFix(LocationManager manager, TaskCompletionSource<Location> source) {
            this.manager = manager;
            this.source = source;
        }

        void finish(Location location) {
            if (finished) {
                return;
            }
            finished = true;
            manager.removeUpdates(this);
            main.removeCallbacks(this);
            source.trySetResult(location);
        }

        @Override
        public void run() {
            finish(null);
        }

        @Override
        public void onLocationChanged(Location location) {
            finish(location);
        }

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

    /** The updates of one callback: the fixes of its providers, thinned out, handed on. */
    private static final class Registration implements LocationListener {
        private final LocationManager manager;
        private final LocationCallback callback;
        private final long intervalMs;
        private final long fastestIntervalMs;
        private volatile boolean cancelled;
        private Location lastSent;
        private long lastSentAt;

        Registration(LocationManager manager, LocationCallback callback, long intervalMs, long fastestIntervalMs) {
            this.manager = manager;
            this.callback = callback;
            this.intervalMs = intervalMs;
            this.fastestIntervalMs = fastestIntervalMs;
        }

        void cancel() {
            cancelled = true;
            manager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (cancelled || location == null) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (lastSent != null) {
                long since = now - lastSentAt;
                if (since < fastestIntervalMs) {
                    return;
                }
                if (since < intervalMs && location.hasAccuracy() && lastSent.hasAccuracy()
                        && location.getAccuracy() > lastSent.getAccuracy()) {
                    return;
                }
            }
            lastSent = location;
            lastSentAt = now;
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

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
