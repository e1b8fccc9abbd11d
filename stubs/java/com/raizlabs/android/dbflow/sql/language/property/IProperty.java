/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column or expression of a query. */
public interface IProperty<P extends IProperty> {

    /** The expression, with " AS alias" when it has one. */
    String getQuery();

    /** The expression alone. */
    String getExpression();

    P as(String aliasName);
}
