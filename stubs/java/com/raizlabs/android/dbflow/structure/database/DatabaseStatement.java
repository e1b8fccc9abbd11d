/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

/** A compiled statement with positional parameters, numbered from 1. */
public interface DatabaseStatement {

    long executeUpdateDelete();

    void execute();

    void close();

    long simpleQueryForLong();

    long executeInsert();

    void bindString(int index, String s);

    void bindStringOrNull(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);

    void bindBlob(int index, byte[] bytes);

    void bindBlobOrNull(int index, byte[] bytes);

    /** Binds an Integer, Long, Float, Double, Boolean, String, byte[] or null by its type. */
    void bindValue(int index, Object value);
}
