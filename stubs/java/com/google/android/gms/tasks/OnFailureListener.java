/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): the listener of a task that failed. */
package com.google.android.gms.tasks;

/** Called on the main thread with the exception of a task that failed. */
public interface OnFailureListener {

    void onFailure(Exception e);
}
