/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: one activity the device believes the user is doing, with its confidence. */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class DetectedActivity implements Parcelable {

    public static final int IN_VEHICLE = 0;
    public static final int ON_BICYCLE = 1;
    public static final int ON_FOOT = 2;
    public static final int STILL = 3;
    public static final int UNKNOWN = 4;
    public static final int TILTING = 5;
    public static final int WALKING = 7;
    public static final int RUNNING = 8;

    public static final Creator<DetectedActivity> CREATOR = new Creator<DetectedActivity>() {
        @Override
        public DetectedActivity createFromParcel(Parcel in) {
            return new DetectedActivity(in.readInt(), in.readInt());
        }

        @Override
        public DetectedActivity[] newArray(int size) {
            return new DetectedActivity[size];
        }
    };

    private final int type;
    private final int confidence;

    /** confidence: 0 to 100; throws IllegalArgumentException outside that range. */
    public DetectedActivity(int type, int confidence) {
        if (confidence < 0 || confidence > 100) {
            throw new IllegalArgumentException("confidence " + confidence + " not in 0..100");
        }
        this.type = type;
        this.confidence = confidence;
    }

    /** One of the type constants. */
    public int getType() {
        return type;
    }

    /** How likely the user is doing this activity, 0 to 100. */
    public int getConfidence() {
        return confidence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(confidence);
    }

    @Override
    public String toString() {
        return "DetectedActivity{type=" + type + ", confidence=" + confidence + "}";
    }
}
