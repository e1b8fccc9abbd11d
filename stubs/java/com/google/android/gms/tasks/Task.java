/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): the outcome of an asynchronous operation. */
package com.google.android.gms.tasks;

/**
 * An operation that ends once: with a result, an exception, or cancelled. Listeners are called on
 * the main thread, also when added after the end. TaskCompletionSource makes and ends tasks.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    /** Ended with a result (not failed, not cancelled). */
    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /**
     * The result; throws IllegalStateException while not ended, RuntimeExecutionException when
     * failed, java.util.concurrent.CancellationException when cancelled.
     */
    public abstract TResult getResult();

    /** The exception of a failed task, else null. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
