/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/** DatabaseWrapper over an SQLiteDatabase. */
public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static AndroidDatabase from(SQLiteDatabase database) {
        return new AndroidDatabase(database);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new AndroidDatabaseStatement(database.compileStatement(rawQuery));
    }

    /**
     * DBFlow's rawQuery takes String selection arguments. This stub takes Object values and binds
     * each by its Java type through bindAll, so a Boolean becomes 1 or 0, a Float or Double a
     * real, another Number an integer and a byte[] a blob.
     */
    @Override
    public FlowCursor rawQuery(String query, Object[] args) {
        final Object[] values = args == null ? new Object[0] : args;
        return FlowCursor.from(database.rawQueryWithFactory((db, driver, editTable, sqlQuery) -> {
            bindAll(sqlQuery, values);
            return new SQLiteCursor(driver, editTable, sqlQuery);
        }, query, null, null));
    }

    private static void bindAll(SQLiteQuery query, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                query.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                query.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                query.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                query.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                query.bindBlob(i + 1, (byte[]) value);
            } else {
                query.bindString(i + 1, value.toString());
            }
        }
    }
}
