/*
 * Maps UniqueNrCell objects to and from the UniqueNrCell SQLite table for the DBFlow ORM. It
 * supplies the CREATE, INSERT, UPDATE and DELETE SQL, binds a cell's fields into statement
 * parameters or ContentValues, and fills a cell back from a cursor row. Every path uses the same
 * six columns in one fixed order (uniqueId, lastSeen, connectedCount, hasBeenConnected,
 * carrier_uniqueId, cgi), so the SQL strings and the bind methods must change together. The row
 * key is uniqueId, and exists finds a row through the uniqueId match built by
 * getPrimaryConditionClause.
 */
package net.fenrolia.surveyapp.data.models.stats;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;


import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import database.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class UniqueNrCell_Table extends ModelAdapter {

    public static final Property
            uniqueId = new Property(UniqueNrCell.class, "uniqueId");

    public static final Property
            lastSeen = new Property(UniqueNrCell.class, "lastSeen");

    public static final Property
            connectedCount = new Property(UniqueNrCell.class, "connectedCount");

    public static final Property
            hasBeenConnected = new Property(UniqueNrCell.class, "hasBeenConnected");

    public static final Property
            carrier_uniqueId = new Property(UniqueNrCell.class, "carrier_uniqueId");

    public static final Property
            cgi = new Property(UniqueNrCell.class, "cgi");


    /**
     * Lists the columns in the same order as the INSERT column list and the bind methods.
     * getAllColumnProperties hands out this one shared array, so any caller that changes its
     * elements changes them for every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueId, lastSeen, connectedCount, hasBeenConnected, carrier_uniqueId, cgi};


    /**
     * Describes two indexes: lastSeenIndex on lastSeen and connectedIndex on hasBeenConnected. The
     * creation query in this class does not contain their CREATE INDEX statements.
     */
    public static final IndexProperty index_lastSeenIndex = new IndexProperty("lastSeenIndex", UniqueNrCell.class, lastSeen);

    public static final IndexProperty index_connectedIndex = new IndexProperty("connectedIndex", UniqueNrCell.class, hasBeenConnected);

    public UniqueNrCell_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final String getCreationQuery() {
        // The carrier table name is looked up through FlowManager when the query is built. Because
        // ON UPDATE and ON DELETE are NO ACTION, changes to a carrier row are never cascaded into
        // this table.
        return "CREATE TABLE IF NOT EXISTS `UniqueNrCell`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrier_uniqueId` INTEGER, `cgi` TEXT, PRIMARY KEY(`uniqueId`), FOREIGN KEY(`carrier_uniqueId`) REFERENCES "+FlowManager.getTableName(UniqueCellCarrier.class)+"(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholders 1 to 6 follow the column order, which matches bindToInsertStatement when
        // start is 0.
        return "INSERT INTO `UniqueNrCell`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrier_uniqueId`,`cgi`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Class<UniqueNrCell> getModelClass() {
        return UniqueNrCell.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Converts the name to its backtick-quoted form before matching, which is why the case labels
     * carry backticks. A name that matches none of the six columns throws IllegalArgumentException
     * instead of returning null.
     */
    public final Property getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteName(columnName);
        switch (quotedName) {
            case "`connectedCount`":
                return connectedCount;
            case "`carrier_uniqueId`":
                return carrier_uniqueId;
            case "`hasBeenConnected`":
                return hasBeenConnected;
            case "`cgi`":
                return cgi;
            case "`lastSeen`":
                return lastSeen;
            case "`uniqueId`":
                return uniqueId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    // The untyped entry points below delegate to the typed versions.
    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (UniqueNrCell) model, start);
    }

    /**
     * Writes parameters at start + 1 through start + 6. With start 0, uniqueId goes to position 1
     * and cgi to position 6; a start of 3 moves them to 4 and 9. The boolean is stored as 1 or 0.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, UniqueNrCell cell, int start) {
        statement.bindLong(start + 1, cell.uniqueId);
        statement.bindLong(start + 2, cell.lastSeen);
        statement.bindLong(start + 3, cell.connectedCount);
        statement.bindLong(start + 4, cell.hasBeenConnected ? 1L : 0L);
        // Only the carrier's uniqueId reaches this row. A cell without a carrier binds SQL NULL
        // for the foreign key instead of failing.
        UniqueBase carrier = cell.carrier;
        if (carrier != null) {
            statement.bindLong(start + 5, carrier.uniqueId);
        } else {
            statement.bindNull(start + 5);
        }

        statement.bindStringOrNull(start + 6, cell.cgi);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UniqueNrCell` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrier_uniqueId`=?,`cgi`=? WHERE `uniqueId`=?";
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (UniqueNrCell) model);
    }

    /**
     * Binds seven parameters: the six SET values in column order, then uniqueId again at 7 for the
     * WHERE clause. Because the key is set to the same value it is matched on, an update never
     * moves a row to a different key.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, UniqueNrCell cell) {
        statement.bindLong(1, cell.uniqueId);
        statement.bindLong(2, cell.lastSeen);
        statement.bindLong(3, cell.connectedCount);
        statement.bindLong(4, cell.hasBeenConnected ? 1L : 0L);
        UniqueBase carrier = cell.carrier;
        if (carrier != null) {
            statement.bindLong(5, carrier.uniqueId);
        } else {
            statement.bindNull(5);
        }

        statement.bindStringOrNull(6, cell.cgi);
        statement.bindLong(7, cell.uniqueId);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (UniqueNrCell) model);
    }

    /**
     * Binds only the key, which fills the single placeholder in the DELETE query.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, UniqueNrCell cell) {
        statement.bindLong(1, cell.uniqueId);
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UniqueNrCell` WHERE `uniqueId`=?";
    }

    @Override
    public final String getTableName() {
        return "`UniqueNrCell`";
    }

    @Override
    public void bindToInsertValues(ContentValues values, Object model) {
        bindToInsertValues(values, (UniqueNrCell) model);
    }

    /**
     * Keys are backtick-quoted column names, as in getTableName. hasBeenConnected goes in as
     * Integer 1 or 0, and a missing carrier is written as an explicit NULL so that the foreign-key
     * column is present in both cases.
     */
    public final void bindToInsertValues(ContentValues values, UniqueNrCell cell) {
        values.put("`uniqueId`", Long.valueOf(cell.uniqueId));
        values.put("`lastSeen`", Long.valueOf(cell.lastSeen));
        values.put("`connectedCount`", Long.valueOf(cell.connectedCount));
        values.put("`hasBeenConnected`", Integer.valueOf(cell.hasBeenConnected ? 1 : 0));
        UniqueBase carrier = cell.carrier;
        if (carrier != null) {
            values.put("`carrier_uniqueId`", Long.valueOf(carrier.uniqueId));
        } else {
            values.putNull("`carrier_uniqueId`");
        }

        values.put("`cgi`", cell.cgi);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (UniqueNrCell) model);
    }

    /**
     * Reads each column by name, so the cursor's column order does not matter. The OrDefault
     * getters give a default value instead of failing when a column is absent.
     */
    public final void loadFromCursor(FlowCursor cursor, UniqueNrCell cell) {

        cell.uniqueId = cursor.getLongOrDefault("uniqueId");
        cell.lastSeen = cursor.getLongOrDefault("lastSeen");
        cell.connectedCount = cursor.getLongOrDefault("connectedCount");
        // An index of -1 means the cursor has no such column; in that case, and when the value is
        // SQL NULL, hasBeenConnected is set to false.
        int columnIndex = cursor.getColumnIndex("hasBeenConnected");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            cell.hasBeenConnected = cursor.getBoolean(columnIndex);
        } else {
            cell.hasBeenConnected = false;
        }

        // The carrier is rebuilt as a new UniqueCellCarrier with only its uniqueId set, and its
        // other fields keep their constructor values. A NULL or absent key sets carrier to null.
        columnIndex = cursor.getColumnIndex("carrier_uniqueId");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            UniqueCellCarrier carrier = new UniqueCellCarrier();
            cell.carrier = carrier;
            carrier.uniqueId = cursor.getLong(columnIndex);
        } else {
            cell.carrier = null;
        }

        cell.cgi = cursor.getStringOrDefault("cgi");

    }

    @Override
    public final UniqueNrCell newInstance() {
        return new UniqueNrCell();
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((UniqueNrCell) model, wrapper);
    }

    /**
     * Runs a count query on this table, limited by the primary-key clause, against the given
     * wrapper and returns its hasData result.
     */
    public final boolean exists(UniqueNrCell cell, DatabaseWrapper wrapper) {
        Select select = SQLite.selectCountOf();
        From from = new From(select, UniqueNrCell.class);
        SQLOperator[] conditions = new SQLOperator[]{this.getPrimaryConditionClause(cell)};
        return from.where(conditions).hasData(wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UniqueNrCell) model);
    }

    /**
     * The key is the single uniqueId column, so the group holds exactly one equality. An id of 0
     * is matched like any other value.
     */
    public final OperatorGroup getPrimaryConditionClause(UniqueNrCell cell) {
        OperatorGroup clause = new OperatorGroup();
        Property idProperty = uniqueId;
        // Adds "uniqueId = cell.uniqueId" to the clause.
        clause.and(idProperty.eq(cell.uniqueId));

        return clause;
    }
}
