/*
 * Builds an SQL string piece by piece in one StringBuilder, with static helpers that join lists
 * and add or strip backtick quoting on identifiers. getQuery and toString both return the text
 * built so far, so a builder can be read at any point and still be appended to.
 */
package database;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class QueryBuilder implements Query
{
    public static final Pattern IDENTIFIER_PATTERN;
    public final StringBuilder query;
    
    static {
        // Matches any text holding two backticks with anything between them; because callers use
        // find(), a match anywhere in the name counts as already quoted.
        IDENTIFIER_PATTERN = Pattern.compile("`.*`");
    }
    
    public QueryBuilder() {
        this.query = new StringBuilder();
    }
    
    public QueryBuilder(final Object o) {
        this.query = new StringBuilder();
        this.append(o);
    }
    
    /**
     * Puts the separator only between items; for example, [a, b, c] with ", " gives "a, b, c", and
     * an empty list gives an empty string.
     */
    public static String join(final String s, final ArrayList list) {
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final Object item : list) {
            if (first) {
                first = false;
            }
            else {
                sb.append(s);
            }
            sb.append(item);
        }
        return sb.toString();
    }
    
    /**
     * Null is returned unchanged; an unquoted dotted name such as table.col becomes `table`.`col`.
     */
    public static String quoteName(final String s) {
        String replace = s;
        if (s != null) {
            replace = s;
            if (!QueryBuilder.IDENTIFIER_PATTERN.matcher(s).find()) {
                replace = '`' + s.replace(".", "`.`") + '`';
            }
        }
        return replace;
    }
    
    /**
     * Strips every backtick once the name matches, so `table`.`col` becomes table.col; null and
     * names with no match are returned as given.
     */
    public static String unquoteName(final String s) {
        String replace = s;
        if (s != null) {
            replace = s;
            if (QueryBuilder.IDENTIFIER_PATTERN.matcher(s).find()) {
                replace = s.replace("`", "");
            }
        }
        return replace;
    }
    
    @Override
    public final String getQuery() {
        return this.query.toString();
    }
    
    public final void append(final Object o) {
        this.query.append(o);
    }
    
    /**
     * Writes nothing, not even the first string, when the alias is null or empty; otherwise the
     * alias is surrounded by spaces.
     */
    public final void appendAliased(final String s, final String s2) {
        if (s2 != null && s2.length() > 0) {
            this.append(s);
            this.appendSpaced(s2);
        }
    }
    
    public final void appendName(final String s) {
        // The wildcard is written bare because quoting it would make it an identifier named *.
        if (s.equals("*")) {
            this.query.append(s);
        }
        else {
            this.append(quoteName(s));
        }
    }
    
    public final void appendSpace() {
        this.query.append(" ");
    }
    
    public final void appendSpaced(final String s) {
        this.appendSpace();
        this.query.append(s);
        this.appendSpace();
    }
    
    @Override
    public final String toString() {
        return this.query.toString();
    }
}
