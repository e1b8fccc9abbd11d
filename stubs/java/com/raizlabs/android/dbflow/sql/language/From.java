/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** SELECT ... FROM table, DELETE FROM table or UPDATE table SET ...; conditions follow in a Where. */
public class From<T> implements Query {

    final Object head;
    public final Class<T> table;

    public From(Query head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    From(Set<T> set, Class<T> table) {
        this.head = set;
        this.table = table;
    }

    boolean isSelect() {
        return head instanceof Select;
    }

    void appendTo(StringBuilder sql, List<Object> args) {
        if (head instanceof Set) {
            ((Set<?>) head).appendTo(sql, args);
        } else {
            sql.append(((Query) head).getQuery()).append(" FROM ").append(FlowManager.getTableName(table));
        }
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> groupBy(IProperty... properties) {
        return where().groupBy(properties);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        return where().queryList(wrapper);
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute(DatabaseWrapper wrapper) {
        where().execute(wrapper);
    }

    public void execute() {
        where().execute();
    }

    public long count(DatabaseWrapper wrapper) {
        return where().count(wrapper);
    }

    @Override
    public String getQuery() {
        return where().getQuery();
    }
}
