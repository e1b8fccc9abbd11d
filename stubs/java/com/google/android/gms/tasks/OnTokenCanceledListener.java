/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): the listener of a cancellation token. */
package com.google.android.gms.tasks;

/** Called when the CancellationToken it was added to is cancelled. */
public interface OnTokenCanceledListener {

    void onCanceled();
}
