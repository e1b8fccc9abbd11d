/*
 * A Runnable posted to the main thread when a transaction ends. The one-argument constructor sets
 * kind 0 for success and the two-argument one sets kind 1 for failure, discarding the throwable.
 * Success touches the task's model adapter; failure calls the task's error callback.
 */
package app.db.transaction;

import common.BindableStatement;
import modelstate.ModelStateHolder;
import updates.ModelUpdater;

public final class ResultNotifier implements Runnable {

    public final int kind;
    public final TransactionTask task;

    public ResultNotifier(TransactionTask transactionTask) {
        this.kind = 0;
        this.task = transactionTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BindableStatement modelAdapter = this.task.modelAdapter;
                switch (modelAdapter.kind) {
                    // Adapter kind 17 holds a ModelUpdater, and the cast only checks its type.
                    // Every other kind is cast to ModelStateHolder and has its state cleared.
                    case 17:
                        ((ModelUpdater) modelAdapter.model).getClass();
                        return;
                    default:
                        ((ModelStateHolder) modelAdapter.model).state = null;
                        return;
                }
            default:
                this.task.errorCallback.onError();
                return;
        }
    }

    public ResultNotifier(TransactionTask transactionTask, Throwable throwable) {
        this.kind = 1;
        this.task = transactionTask;
    }
}
