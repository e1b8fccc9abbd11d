/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

/** DELETE, followed by FROM table. */
public class Delete implements Query {

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    @Override
    public String getQuery() {
        return "DELETE";
    }
}
