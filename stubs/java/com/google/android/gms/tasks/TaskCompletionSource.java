/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): makes a task and ends it. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/** The producer's side of a Task: set its result or exception once; a given token cancels it. */
public class TaskCompletionSource<TResult> {

    private final SourceTask<TResult> task = new SourceTask<>();

    public TaskCompletionSource() {
    }

    /** The task is cancelled when the token is, unless it has ended before. */
    public TaskCompletionSource(CancellationToken token) {
        token.onCanceledRequested(task::trySetCanceled);
        if (token.isCancellationRequested()) {
            task.trySetCanceled();
        }
    }

    public Task<TResult> getTask() {
        return task;
    }

    /** Throws IllegalStateException when the task has ended already. */
    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.end(SourceTask.SUCCEEDED, result, null);
    }

    /** Throws IllegalStateException when the task has ended already. */
    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return task.end(SourceTask.FAILED, null, e);
    }

    /**
     * Implements only the Task members declared here, so unlike the Play services Task it offers
     * no continueWith, onSuccessTask or addOnCanceledListener, and no Executor or Activity
     * overloads; every listener goes to the main looper.
     */
    private static final class SourceTask<T> extends Task<T> {
        static final int RUNNING = 0;
        static final int SUCCEEDED = 1;
        static final int FAILED = 2;
        static final int CANCELLED = 3;

        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Runnable> waiting = new ArrayList<>();
        private int state = RUNNING;
        private T result;
        private Exception exception;

        void trySetCanceled() {
            end(CANCELLED, null, null);
        }

        boolean end(int newState, T newResult, Exception newException) {
            List<Runnable> toRun;
            synchronized (this) {
                if (state != RUNNING) {
                    return false;
                }
                state = newState;
                result = newResult;
                exception = newException;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable runnable : toRun) {
                main.post(runnable);
            }
            return true;
        }

        private void whenEnded(Runnable runnable) {
            synchronized (this) {
                if (state == RUNNING) {
                    waiting.add(runnable);
                    return;
                }
            }
            main.post(runnable);
        }

        @Override
        public synchronized boolean isComplete() {
            return state != RUNNING;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return state == SUCCEEDED;
        }

        @Override
        public synchronized boolean isCanceled() {
            return state == CANCELLED;
        }

        @Override
        public synchronized T getResult() {
            switch (state) {
                case RUNNING:
                    throw new IllegalStateException("Task is not yet complete");
                case FAILED:
                    throw new RuntimeExecutionException(exception);
                case CANCELLED:
                    throw new CancellationException("Task is already canceled.");
                default:
                    return result;
            }
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
            whenEnded(() -> {
                T value;
                synchronized (this) {
                    if (state != SUCCEEDED) {
                        return;
                    }
                    value = result;
                }
                listener.onSuccess(value);
            });
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(final OnFailureListener listener) {
            whenEnded(() -> {
                Exception e;
                synchronized (this) {
                    if (state != FAILED) {
                        return;
                    }
                    e = exception;
                }
                listener.onFailure(e);
            });
            return this;
        }

        @Override
        public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
            whenEnded(() -> listener.onComplete(this));
            return this;
        }
    }
}
