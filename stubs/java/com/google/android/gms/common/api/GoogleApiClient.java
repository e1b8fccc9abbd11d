/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: a client that connects at once, reporting onConnected on the looper of the thread that called connect(), and carries the app's Context to the APIs. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A connection to Play services. Here there is nothing to connect to: connect() posts
 * onConnected(null) to the calling thread's looper (the main looper when the thread has none), and
 * the client counts as connecting until that message runs. A disconnect() before then cancels it.
 * The stand-in never fails to connect, so OnConnectionFailedListeners are kept but never called.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final Set<Api> apis = new LinkedHashSet<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            this.context = context;
        }

        public Builder addApi(Api api) {
            if (api == null) {
                throw new NullPointerException("api == null");
            }
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            if (callbacks == null) {
                throw new NullPointerException("callbacks == null");
            }
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            if (listener == null) {
                throw new NullPointerException("listener == null");
            }
            failedListeners.add(listener);
            return this;
        }

        /** Throws IllegalStateException when no API was added. */
        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("GoogleApiClient.Builder: add at least one API with addApi()");
            }
            return new GoogleApiClient(context, callbacks);
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    // Guarded by this.
    private int state = DISCONNECTED;
    // Guarded by this; tells a posted onConnected whether it still belongs to the current connect().
    private int attempt;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
    }

    /** Does nothing while connecting or connected. */
    public void connect() {
        final int thisAttempt;
        synchronized (this) {
            if (state != DISCONNECTED) {
                return;
            }
            state = CONNECTING;
            thisAttempt = ++attempt;
        }
        Looper looper = Looper.myLooper();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (GoogleApiClient.this) {
                    if (state != CONNECTING || attempt != thisAttempt) {
                        return;
                    }
                    state = CONNECTED;
                }
                for (ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
    }

    /** Location updates are not removed here: remove them before disconnecting. */
    public synchronized void disconnect() {
        state = DISCONNECTED;
    }

    public synchronized boolean isConnected() {
        return state == CONNECTED;
    }

    public synchronized boolean isConnecting() {
        return state == CONNECTING;
    }

    /** The application Context of the Context given to the Builder; the APIs work through it. */
    public Context getContext() {
        return context;
    }
}
