/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: keeps the PendingIntents registered for activity updates and, for whoever plays the device, delivers a result to them. */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Recognising activities is the device's work. Here the PendingIntents are only kept, and a test
 * or a host runner calls deliver() to hand them a result. The detection interval is not used.
 */
public class ActivityRecognitionClient {

    // Guarded by the class. Registrations of one app; a Context of another app (a new Robolectric
    // application, i.e. a new test) drops them, as a new process would.
    private static final Set<PendingIntent> registered = new LinkedHashSet<>();
    private static Context owner;

    private final Context context;

    ActivityRecognitionClient(Context context) {
        this.context = applicationOf(context);
    }

    /**
     * Sends the result to every PendingIntent registered by the app of the Context, each with a
     * fill-in Intent that carries it (read it with ActivityRecognitionResult.extractResult). A
     * PendingIntent made with FLAG_IMMUTABLE takes no fill-in, so it arrives without the result.
     * A cancelled PendingIntent is dropped. Returns how many were sent.
     */
    public static int deliver(Context context, ActivityRecognitionResult result) {
        if (result == null) {
            throw new NullPointerException("result == null");
        }
        Context app = applicationOf(context);
        List<PendingIntent> targets;
        synchronized (ActivityRecognitionClient.class) {
            targets = new ArrayList<>(registrationsOf(app));
        }
        int sent = 0;
        for (PendingIntent target : targets) {
            Intent fillIn = new Intent().putExtra(ActivityRecognitionResult.EXTRA_RESULT, result);
            try {
                target.send(app, 0, fillIn);
                sent++;
            } catch (PendingIntent.CanceledException e) {
                synchronized (ActivityRecognitionClient.class) {
                    registrationsOf(app).remove(target);
                }
            }
        }
        return sent;
    }

    /** Registers the PendingIntent, replacing an equal one; throws IllegalArgumentException for a negative interval. */
    public void requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        if (detectionIntervalMillis < 0) {
            throw new IllegalArgumentException("detectionIntervalMillis " + detectionIntervalMillis + " < 0");
        }
        if (callbackIntent == null) {
            throw new NullPointerException("callbackIntent == null");
        }
        synchronized (ActivityRecognitionClient.class) {
            Set<PendingIntent> set = registrationsOf(context);
            set.remove(callbackIntent);
            set.add(callbackIntent);
        }
    }

    /** Unregisters the PendingIntent; does nothing when it is not registered. */
    public void removeActivityUpdates(PendingIntent callbackIntent) {
        synchronized (ActivityRecognitionClient.class) {
            registrationsOf(context).remove(callbackIntent);
        }
    }

    private static Set<PendingIntent> registrationsOf(Context app) {
        if (owner != app) {
            owner = app;
            registered.clear();
        }
        return registered;
    }

    private static Context applicationOf(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
