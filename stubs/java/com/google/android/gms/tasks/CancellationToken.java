/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): a token through which a running task can be cancelled. */
package com.google.android.gms.tasks;

/**
 * Tells a task whether it should stop. A CancellationTokenSource makes one; apps may write their
 * own (for instance one that is never cancelled).
 */
public abstract class CancellationToken {

    public abstract boolean isCancellationRequested();

    /** Adds a listener called (on the main thread) when cancellation is requested; returns a token. */
    public abstract CancellationToken onCanceledRequested(OnTokenCanceledListener listener);
}
