/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;
import java.util.List;

/** A comparison of one column (or expression) with a value. */
public class Operator<T> implements SQLOperator {

    final String column;
    String operation = "";
    Object value;
    boolean valueSet;

    Operator(String column) {
        this.column = column;
    }

    public static <T> Operator<T> op(String column) {
        return new Operator<>(column);
    }

    private Operator<T> assign(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.valueSet = true;
        return this;
    }

    /**
     * A null value gives IS NULL here, and in notEq IS NOT NULL, with nothing bound; DBFlow
     * instead writes the comparison with NULL, such as = NULL, which SQLite never matches.
     */
    public Operator<T> eq(T value) {
        return value == null ? isNull() : assign("=", value);
    }

    public Operator<T> notEq(T value) {
        return value == null ? isNotNull() : assign("!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return assign(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return assign(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return assign("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return assign("<=", value);
    }

    public Operator<T> isNull() {
        operation = " IS NULL";
        valueSet = false;
        return this;
    }

    public Operator<T> isNotNull() {
        operation = " IS NOT NULL";
        valueSet = false;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column).append(operation);
        if (valueSet) {
            sql.append('?');
            args.add(value);
        }
    }

    /** column IN (values). */
    public static class In<T> extends Operator<T> {

        private final Collection<T> values;

        public In(Operator<T> operator, Collection<T> values) {
            super(operator.column);
            this.values = values;
        }

        @Override
        public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
            sql.append(column).append(" IN (");
            String separator = "";
            for (T item : values) {
                sql.append(separator).append('?');
                args.add(item);
                separator = ",";
            }
            sql.append(')');
        }
    }
}
