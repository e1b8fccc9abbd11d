/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** ORDER BY one column, ascending or descending. */
public class OrderBy {

    final IProperty property;
    final boolean ascending;

    public OrderBy(IProperty property, boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    String getQuery() {
        return property.getExpression() + (ascending ? " ASC" : " DESC");
    }
}
