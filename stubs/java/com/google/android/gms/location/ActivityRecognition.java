/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: the entry point of activity recognition, its key, its GoogleApiClient API and its client. */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class ActivityRecognition {

    /** Add to a GoogleApiClient to use ActivityRecognitionApi. */
    public static final Api API = new Api("ActivityRecognition.API");

    public static final ActivityRecognitionApi ActivityRecognitionApi = new ActivityRecognitionApi();

    private ActivityRecognition() {
    }

    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient(context);
    }
}
