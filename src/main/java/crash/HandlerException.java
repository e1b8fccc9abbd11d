package crash;

import timber.log.Timber;

/**
 * Uncaught-exception handler of the survey's threads: logs the exception, then hands it to the handler that was
 * the default before.
 */
public final class HandlerException implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;
    public HandlerException(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Timber.e(throwable, "Uncaught exception on %s", thread.getName());
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
