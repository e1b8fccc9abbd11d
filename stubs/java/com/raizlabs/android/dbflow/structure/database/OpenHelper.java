/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

/** Opens and closes the connection of one database. */
public interface OpenHelper {

    DatabaseWrapper getDatabase();

    void closeDB();
}
