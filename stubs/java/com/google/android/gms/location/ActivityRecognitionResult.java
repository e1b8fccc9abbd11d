/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: one activity recognition result and its place in the Intent that brings it to the app. */
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activities detected at one time, most probable (highest confidence) first. The result
 * reaches the app as an extra of the Intent sent through each PendingIntent registered for
 * activity updates; see ActivityRecognitionClient.deliver.
 */
public class ActivityRecognitionResult implements Parcelable {

    /** The Intent extra that carries the result. */
    static final String EXTRA_RESULT = "com.google.android.gms.location.ActivityRecognitionResult";

    public static final Creator<ActivityRecognitionResult> CREATOR = new Creator<ActivityRecognitionResult>() {
        @Override
        public ActivityRecognitionResult createFromParcel(Parcel in) {
            List<DetectedActivity> activities = in.createTypedArrayList(DetectedActivity.CREATOR);
            return new ActivityRecognitionResult(activities, in.readLong(), in.readLong());
        }

        @Override
        public ActivityRecognitionResult[] newArray(int size) {
            return new ActivityRecognitionResult[size];
        }
    };

    private final List<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    /** time: wall clock, ms since the epoch; elapsedRealtimeMillis: ms since boot. */
    public ActivityRecognitionResult(DetectedActivity mostProbableActivity, long time, long elapsedRealtimeMillis) {
        this(Collections.singletonList(mostProbableActivity), time, elapsedRealtimeMillis);
    }

    /** The list must hold at least one activity, in any order. */
    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        if (probableActivities == null || probableActivities.isEmpty()) {
            throw new IllegalArgumentException("at least one detected activity is needed");
        }
        List<DetectedActivity> sorted = new ArrayList<>(probableActivities);
        for (DetectedActivity activity : sorted) {
            if (activity == null) {
                throw new NullPointerException("null detected activity");
            }
        }
        // Stable, so activities of equal confidence keep the order given.
        Collections.sort(sorted, new Comparator<DetectedActivity>() {
            @Override
            public int compare(DetectedActivity a, DetectedActivity b) {
                return Integer.compare(b.getConfidence(), a.getConfidence());
            }
        });
        this.probableActivities = Collections.unmodifiableList(sorted);
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    /** Whether the Intent carries a result. */
    public static boolean hasResult(Intent intent) {
        return extractResult(intent) != null;
    }

    /** The result the Intent carries, or null when it carries none. */
    @SuppressWarnings("deprecation")
    public static ActivityRecognitionResult extractResult(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcelable value = intent.getParcelableExtra(EXTRA_RESULT);
        return value instanceof ActivityRecognitionResult ? (ActivityRecognitionResult) value : null;
    }

    public DetectedActivity getMostProbableActivity() {
        return probableActivities.get(0);
    }

    /** All detected activities, most probable first; unmodifiable. */
    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }

    public long getTime() {
        return time;
    }

    public long getElapsedRealtimeMillis() {
        return elapsedRealtimeMillis;
    }

    /** The confidence of the activity type, 0 when it was not detected. */
    public int getActivityConfidence(int activityType) {
        for (DetectedActivity activity : probableActivities) {
            if (activity.getType() == activityType) {
                return activity.getConfidence();
            }
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(probableActivities);
        dest.writeLong(time);
        dest.writeLong(elapsedRealtimeMillis);
    }

    @Override
    public String toString() {
        return "ActivityRecognitionResult{" + probableActivities + ", time=" + time
                + ", elapsedRealtimeMillis=" + elapsedRealtimeMillis + "}";
    }
}
