/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/** An ITransaction with its database and callbacks, run on the database's transaction queue. */
public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static Handler mainHandler;

    final ITransaction transaction;
    final DatabaseDefinition databaseDefinition;
    final Success successCallback;
    final Error errorCallback;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        successCallback = builder.successCallback;
        errorCallback = builder.errorCallback;
    }

    /** Queues the transaction on the database's queue thread. */
    public void execute() {
        databaseDefinition.getTransactionManager().getQueue().add(this);
    }

    /** Runs the transaction now; callbacks are posted to the main thread. */
    public void executeSync() {
        try {
            databaseDefinition.executeTransaction(transaction);
            if (successCallback != null) {
                post(() -> successCallback.onSuccess(this));
            }
        } catch (RuntimeException e) {
            if (errorCallback == null) {
                throw new RuntimeException("An exception occurred while executing a transaction", e);
            }
            post(() -> errorCallback.onError(this, e));
        }
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static final class Builder {

        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success successCallback;
        Error errorCallback;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            successCallback = success;
            return this;
        }

        public Builder error(Error error) {
            errorCallback = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
