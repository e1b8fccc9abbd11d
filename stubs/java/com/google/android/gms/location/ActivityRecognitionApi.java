/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: activity updates asked for through a connected GoogleApiClient, kept by ActivityRecognitionClient. */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Each call needs a connected client (IllegalStateException otherwise). */
public final class ActivityRecognitionApi {

    ActivityRecognitionApi() {
    }

    /** As ActivityRecognitionClient.requestActivityUpdates, for the client's app. */
    public void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent) {
        requireConnected(client);
        ActivityRecognition.getClient(client.getContext()).requestActivityUpdates(detectionIntervalMillis, callbackIntent);
    }

    /** As ActivityRecognitionClient.removeActivityUpdates, for the client's app. */
    public void removeActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
        requireConnected(client);
        ActivityRecognition.getClient(client.getContext()).removeActivityUpdates(callbackIntent);
    }

    private static void requireConnected(GoogleApiClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient not connected: call connect() and wait for onConnected");
        }
    }
}
