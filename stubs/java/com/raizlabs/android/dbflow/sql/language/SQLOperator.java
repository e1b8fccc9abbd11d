/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition or SET clause: appends its SQL with ? for each value, and the values to args. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
