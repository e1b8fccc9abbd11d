/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** An SQL function over columns, such as SUM(weight); with no column, COUNT(*). */
public class Method extends Property {

    private final String method;
    private final IProperty[] properties;

    public Method(String method, IProperty... properties) {
        super(null, method);
        this.method = method;
        this.properties = properties;
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    public static Method avg(IProperty... properties) {
        return new Method("AVG", properties);
    }

    public static Method sum(IProperty... properties) {
        return new Method("SUM", properties);
    }

    public static Method group_concat(IProperty... properties) {
        return new Method("GROUP_CONCAT", properties);
    }

    @Override
    public String getExpression() {
        StringBuilder sql = new StringBuilder(method).append('(');
        if (properties.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append(properties[i].getExpression());
        }
        return sql.append(')').toString();
    }
}
