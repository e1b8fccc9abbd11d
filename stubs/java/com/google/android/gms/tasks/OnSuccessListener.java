/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): the listener of a task that succeeded. */
package com.google.android.gms.tasks;

/** Called on the main thread with the result of a task that succeeded. */
public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
