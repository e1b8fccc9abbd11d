/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.concurrent.LinkedBlockingQueue;

/** A thread that runs queued transactions one after another. */
public class DefaultTransactionQueue extends Thread {

    private final LinkedBlockingQueue<Transaction> queue = new LinkedBlockingQueue<>();
    public boolean isQuitting = false;

    public DefaultTransactionQueue(String name) {
        super(name);
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            Transaction transaction;
            try {
                transaction = queue.take();
            } catch (InterruptedException e) {
                synchronized (this) {
                    if (isQuitting) {
                        queue.clear();
                        return;
                    }
                }
                continue;
            }
            if (!isQuitting) {
                transaction.executeSync();
            }
        }
    }

    public void add(Transaction transaction) {
        queue.add(transaction);
    }

    public void quit() {
        synchronized (this) {
            isQuitting = true;
        }
        interrupt();
    }
}
