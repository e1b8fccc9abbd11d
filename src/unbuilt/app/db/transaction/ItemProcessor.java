/*
 * Callback that handles one batch item against an open database wrapper.
 */
package app.db.transaction;

import storage.DatabaseWrapper;

public interface ItemProcessor {

    void process(Object obj, DatabaseWrapper databaseWrapper);
}
