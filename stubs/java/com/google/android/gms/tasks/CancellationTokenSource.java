/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): makes a cancellation token and cancels it. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Owns a CancellationToken; cancel() cancels it and calls its listeners on the main thread. */
public class CancellationTokenSource {

    private final SourceToken token = new SourceToken();

    public CancellationTokenSource() {
    }

    public CancellationToken getToken() {
        return token;
    }

    /** Cancels the token; doing it again does nothing. */
    public void cancel() {
        token.cancel();
    }

    private static final class SourceToken extends CancellationToken {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<OnTokenCanceledListener> listeners = new ArrayList<>();
        private boolean cancelled;

        @Override
        public synchronized boolean isCancellationRequested() {
            return cancelled;
        }

        @Override
        public CancellationToken onCanceledRequested(final OnTokenCanceledListener listener) {
            boolean now;
            synchronized (this) {
                now = cancelled;
                if (!now) {
                    listeners.add(listener);
                }
            }
            if (now) {
                main.post(listener::onCanceled);
            }
            return this;
        }

        void cancel() {
            List<OnTokenCanceledListener> toCall;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                cancelled = true;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (final OnTokenCanceledListener listener : toCall) {
                main.post(listener::onCanceled);
            }
        }
    }
}
