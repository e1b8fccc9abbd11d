/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND or OR; a nested group is put in parentheses. */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> operators = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final String joiner;

    public OperatorGroup() {
        this(" AND ");
    }

    OperatorGroup(String joiner) {
        this.joiner = joiner;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator operator) {
        return add(" AND ", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add(" OR ", operator);
    }

    public OperatorGroup andAll(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            and(operator);
        }
        return this;
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        if (operator != null) {
            separators.add(separator);
            operators.add(operator);
        }
        return this;
    }

    public boolean isEmpty() {
        return operators.isEmpty();
    }

    /** Appends the operators without enclosing parentheses, separated by the joiner of this group or their own. */
    void appendOperators(StringBuilder sql, List<Object> args, boolean useJoiner) {
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                sql.append(useJoiner ? joiner : separators.get(i));
            }
            SQLOperator operator = operators.get(i);
            if (operator instanceof OperatorGroup) {
                sql.append('(');
                ((OperatorGroup) operator).appendOperators(sql, args, false);
                sql.append(')');
            } else {
                operator.appendConditionToQuery(sql, args);
            }
        }
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append('(');
        appendOperators(sql, args, false);
        sql.append(')');
    }
}
