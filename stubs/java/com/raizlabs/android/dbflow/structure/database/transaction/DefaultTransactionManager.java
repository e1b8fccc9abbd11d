/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/** Owns the transaction queue of one database; the queue thread starts with the manager. */
public class DefaultTransactionManager {

    private final DefaultTransactionQueue queue;

    public DefaultTransactionManager(DatabaseDefinition databaseDefinition) {
        queue = new DefaultTransactionQueue("DBFlow Transaction Queue");
        queue.start();
    }

    public DefaultTransactionQueue getQueue() {
        return queue;
    }
}
