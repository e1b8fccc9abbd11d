/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** The WHERE, GROUP BY, ORDER BY and LIMIT of a statement, and its execution with the values bound. */
public class Where<T> implements Query {

    public final From<T> from;
    public final OperatorGroup conditions = new OperatorGroup();
    final List<IProperty> groupByList = new ArrayList<>();
    final List<OrderBy> orderByList = new ArrayList<>();
    public int limit = -1;

    public Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        this.conditions.andAll(conditions);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderByList.add(new OrderBy(property, ascending));
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderByList.add(orderBy);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupByList.add(property);
        }
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    /** The statement with a ? for each value; the values are added to args in order. */
    String build(List<Object> args) {
        StringBuilder sql = new StringBuilder();
        from.appendTo(sql, args);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendOperators(sql, args, false);
        }
        for (int i = 0; i < groupByList.size(); i++) {
            sql.append(i == 0 ? " GROUP BY " : ",").append(groupByList.get(i).getExpression());
        }
        for (int i = 0; i < orderByList.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderByList.get(i).getQuery());
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /** The statement as text, each value written in as an SQL literal. */
    @Override
    public String getQuery() {
        List<Object> args = new ArrayList<>();
        String[] parts = build(args).split("\\?", -1);
        StringBuilder sql = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object value = args.get(i - 1);
            sql.append(value == null ? "NULL" : value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                    : value instanceof Number ? value.toString() : DatabaseUtils.sqlEscapeString(value.toString()));
            sql.append(parts[i]);
        }
        return sql.toString();
    }

    /** Runs the SELECT; the caller closes the cursor. */
    public FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        // The values go to SQLite as bind arguments for the ? marks that build left, where DBFlow
        // writes them into the statement text, as getQuery here does.
        return wrapper.rawQuery(build(args), args.toArray());
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        return queryCustomList(from.table, wrapper);
    }

    /** Reads the rows into models of another class, such as a query model. */
    public <Q> List<Q> queryCustomList(Class<Q> modelClass) {
        return queryCustomList(modelClass, database());
    }

    public <Q> List<Q> queryCustomList(Class<Q> modelClass, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = build(args);
        InstanceAdapter<Q> adapter = FlowManager.getInstanceAdapter(modelClass);
        return new ListModelLoader<>(adapter).load(wrapper, sql, args.toArray());
    }

    public T querySingle() {
        return querySingle(database());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        int previous = limit;
        limit = 1;
        List<T> list = queryList(wrapper);
        limit = previous;
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs a DELETE or UPDATE; returns the number of rows changed. */
    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(build(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void execute(DatabaseWrapper wrapper) {
        if (from.isSelect()) {
            query(wrapper).close();
        } else {
            executeUpdateDelete(wrapper);
        }
    }

    public void execute() {
        execute(database());
    }

    /** The first column of the first row as a number: for SELECT COUNT(*) the count. */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = build(args);
        if (!sql.startsWith("SELECT COUNT(")) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        try (FlowCursor cursor = wrapper.rawQuery(sql, args.toArray())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public long count() {
        return count(database());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public boolean hasData() {
        return hasData(database());
    }
}
