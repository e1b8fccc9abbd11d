/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

import database.QueryBuilder;

import java.util.Arrays;

/** A column of a table, with the comparisons that make conditions on it. */
public class Property<T> implements IProperty<Property<T>> {

    final Class<?> table;
    final String columnName;
    final String alias;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, null);
    }

    Property(Class<?> table, String columnName, String alias) {
        this.table = table;
        this.columnName = columnName;
        this.alias = alias;
    }

    @Override
    public String getExpression() {
        return QueryBuilder.quoteName(columnName);
    }

    @Override
    public String getQuery() {
        return alias == null ? getExpression() : getExpression() + " AS " + QueryBuilder.quoteName(alias);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    @Override
    public Property<T> as(String aliasName) {
        Property<T> parent = this;
        return new Property<T>(table, columnName, aliasName) {
            @Override
            public String getExpression() {
                return parent.getExpression();
            }
        };
    }

    public String getColumnName() {
        return columnName;
    }

    private Operator<T> op() {
        return Operator.op(getExpression());
    }

    public Operator<T> eq(T value) {
        return op().eq(value);
    }

    public Operator<T> notEq(T value) {
        return op().notEq(value);
    }

    public Operator<T> greaterThan(T value) {
        return op().greaterThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op().greaterThanOrEq(value);
    }

    public Operator<T> lessThan(T value) {
        return op().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op().lessThanOrEq(value);
    }

    public Operator<T> isNull() {
        return op().isNull();
    }

    public Operator.In<T> in(java.util.Collection<T> values) {
        return new Operator.In<>(op(), values);
    }

    @SafeVarargs
    public final Operator.In<T> in(T firstValue, T... values) {
        java.util.List<T> all = new java.util.ArrayList<>();
        all.add(firstValue);
        all.addAll(Arrays.asList(values));
        return in(all);
    }
}
