/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: the two default retry strategies, mapped to WorkManager's exponential or linear backoff. */
package com.firebase.jobdispatcher;

/** How a job that asks to be rescheduled is backed off. */
public final class RetryStrategy {
    /** Backoff doubling from WorkManager's default initial delay (30 s). */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(true);
    /** Backoff growing linearly from WorkManager's default initial delay (30 s). */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(false);

    private final boolean exponential;

    private RetryStrategy(boolean exponential) {
        this.exponential = exponential;
    }

    boolean isExponential() {
        return exponential;
    }
}
