/*
 * Executor that runs each Runnable by posting it to the Handler kept in the holder. Tasks
 * therefore run on that handler's thread, one after another in posting order.
 */
package app.executor;

import android.os.Handler;

import java.util.concurrent.Executor;

import common.DatabaseHolder;

public final class HandlerExecutor implements Executor {

    public final DatabaseHolder handlerHolder;

    public HandlerExecutor(DatabaseHolder databaseHolder) {
        handlerHolder = databaseHolder;
    }

    @Override
    public final void execute(Runnable runnable) {
        ((Handler) handlerHolder.handler).post(runnable);
    }
}
