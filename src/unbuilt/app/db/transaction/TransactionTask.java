/*
 * Holds one unit of queued database work built from a TaskBuilder: the database, the batch, an
 * optional model adapter for success notice and an optional error callback. enqueue hands the task
 * to the database's transaction thread. The static mainHandler is created lazily by that thread
 * and used to post results.
 */
package app.db.transaction;

import android.os.Handler;

import common.BindableStatement;
import tasks.TaskBuilder;

public final class TransactionTask {

    public static Handler mainHandler;

    public final com.raizlabs.android.dbflow.config.a_2 database;
    public final TransactionState errorCallback;
    public final BindableStatement modelAdapter;
    public final TransactionBatch batch;

    public TransactionTask(TaskBuilder taskBuilder) {
        database = (com.raizlabs.android.dbflow.config.a_2) taskBuilder.database;
        errorCallback = (TransactionState) taskBuilder.enqueue;
        modelAdapter = (BindableStatement) taskBuilder.modelAdapter;
        batch = (TransactionBatch) taskBuilder.batch;
    }

    public final void enqueue() {
        TransactionThread transactionThread = (TransactionThread) database.h.c_3;
        synchronized (transactionThread.taskQueue) {
            // Checking and adding under the queue's lock means that a task object already waiting
            // is not added a second time.
            if (!transactionThread.taskQueue.contains(this)) {
                transactionThread.taskQueue.add(this);
            }
        }
    }
}
