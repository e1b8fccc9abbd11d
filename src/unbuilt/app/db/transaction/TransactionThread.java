/*
 * A single background thread drains a blocking queue of TransactionTasks and runs each task's
 * batch inside one SQLite transaction. It posts a ResultNotifier to the main thread after success
 * when a model adapter is set, or after failure when an error callback is set. Tasks arrive
 * through TransactionTask.enqueue. While stopped is set, tasks that are taken are dropped, and an
 * interrupt in that state clears the queue and ends the thread.
 */
package app.db.transaction;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

import logging.Logger;
import storage.DatabaseWrapper;

public final class TransactionThread extends Thread {

    public final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();

    public boolean stopped = false;

    public TransactionThread() {
        super("DBFlow Transaction Queue");
    }

    @Override
    public final void run() {
        Looper.prepare();
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, which keeps database work below the
        // UI thread.
        android.os.Process.setThreadPriority(10);
        while (true) {
            try {
                TransactionTask transactionTask = (TransactionTask) taskQueue.take();
                // A task taken after stopped is set is discarded without running and without any
                // notification.
                if (!stopped) {
                    transactionTask.getClass();
                    try {
                        com.raizlabs.android.dbflow.config.a_2 database = transactionTask.database;
                        TransactionBatch transactionBatch = transactionTask.batch;
                        DatabaseWrapper databaseWrapper = database.e();
                        try {
                            ((SQLiteDatabase) databaseWrapper.db).beginTransaction();
                            // A null items list commits an empty transaction. The size is read
                            // once, so items added during the loop are skipped; for example, with
                            // 3 items only indices 0 to 2 are processed.
                            if (transactionBatch.items != null) {
                                int size = transactionBatch.items.size();
                                for (int i = 0; i < size; i++) {
                                    Object obj = transactionBatch.items.get(i);
                                    transactionBatch.processor.process(obj, databaseWrapper);
                                }
                            }
                            ((SQLiteDatabase) databaseWrapper.db).setTransactionSuccessful();
                        } finally {
                            // The transaction is ended even when a processor throws, and it is not
                            // marked successful in that case; the exception then reaches the outer
                            // catch.
                            databaseWrapper.endTransaction();
                        }
                        if (transactionTask.modelAdapter != null) {
                            // The main-thread handler is created on first use and shared through
                            // TransactionTask's static field.
                            if (TransactionTask.mainHandler == null) {
                                TransactionTask.mainHandler = new Handler(Looper.getMainLooper());
                            }
                            TransactionTask.mainHandler.post(new ResultNotifier(transactionTask));
                        }
                    } catch (Throwable throwable) {
                        Logger.log(5);
                        TransactionState transactionState = transactionTask.errorCallback;
                        if (transactionState == null) {
                            // With no error callback the failure leaves run as a RuntimeException
                            // and ends this thread, so tasks still queued are not run.
                            throw new RuntimeException("An exception occurred while executing a transaction", throwable);
                        } else {
                            if (TransactionTask.mainHandler == null) {
                                TransactionTask.mainHandler = new Handler(Looper.getMainLooper());
                            }
                            TransactionTask.mainHandler.post(new ResultNotifier(transactionTask, throwable));
                        }
                    }
                }
            } catch (InterruptedException ignored) {
                // An interrupt while not stopped is ignored and the loop goes back to take. Only
                // when stopped is set is the queue cleared and run returns.
                synchronized (this) {
                    if (this.stopped) {
                        synchronized (this.taskQueue) {
                            this.taskQueue.clear();
                        }
                        return;
                    }
                }
            }
        }
    }
}
