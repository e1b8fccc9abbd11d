/*
 * Maps UniqueWcdmaCell objects to and from the UniqueWcdmaCell SQLite table for the DBFlow ORM:
 * table creation, parameter binding for insert, update and delete, ContentValues for inserts, and
 * reading a row back into a cell. All of these share one column order (uniqueId, lastSeen,
 * connectedCount, hasBeenConnected, carrier_uniqueId, cgi), so editing one SQL string means
 * editing the matching bind method too. Rows are keyed by uniqueId, and the existence check
 * filters on the clause from getPrimaryConditionClause.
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

public final class UniqueWcdmaCell_Table extends ModelAdapter {

    public static final Property
            uniqueId = new Property(UniqueWcdmaCell.class, "uniqueId");

    public static final Property
            lastSeen = new Property(UniqueWcdmaCell.class, "lastSeen");

    public static final Property
            connectedCount = new Property(UniqueWcdmaCell.class, "connectedCount");

    public static final Property
            hasBeenConnected = new Property(UniqueWcdmaCell.class, "hasBeenConnected");

    public static final Property
            carrier_uniqueId = new Property(UniqueWcdmaCell.class, "carrier_uniqueId");

    public static final Property
            cgi = new Property(UniqueWcdmaCell.class, "cgi");


    /**
     * Keeps the INSERT column order. getAllColumnProperties returns this same static array, so
     * changing an element affects every later caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueId, lastSeen, connectedCount, hasBeenConnected, carrier_uniqueId, cgi};


    /**
     * Index descriptors: lastSeenIndex covers lastSeen and connectedIndex covers hasBeenConnected.
     * The CREATE TABLE string below does not contain them.
     */
    public static final IndexProperty index_lastSeenIndex = new IndexProperty("lastSeenIndex", UniqueWcdmaCell.class, lastSeen);

    public static final IndexProperty index_connectedIndex = new IndexProperty("connectedIndex", UniqueWcdmaCell.class, hasBeenConnected);

    public UniqueWcdmaCell_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final String getCreationQuery() {
        // The referenced carrier table's name comes from FlowManager. With NO ACTION on both
        // update and delete, edits to a carrier row never cascade into rows here.
        return "CREATE TABLE IF NOT EXISTS `UniqueWcdmaCell`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrier_uniqueId` INTEGER, `cgi` TEXT, PRIMARY KEY(`uniqueId`), FOREIGN KEY(`carrier_uniqueId`) REFERENCES "+FlowManager.getTableName(UniqueCellCarrier.class)+"(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The six placeholders line up with bindToInsertStatement's positions when start is 0.
        return "INSERT INTO `UniqueWcdmaCell`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrier_uniqueId`,`cgi`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Class<UniqueWcdmaCell> getModelClass() {
        return UniqueWcdmaCell.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Matches on the backtick-quoted form produced by QueryBuilder.quoteName. Any name outside the
     * six columns throws IllegalArgumentException rather than returning null.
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
        bindToInsertStatement(statement, (UniqueWcdmaCell) model, start);
    }

    /**
     * Uses positions start + 1 to start + 6, so start 0 binds positions 1 to 6, and start 2 binds
     * 3 to 8. hasBeenConnected is stored as 1 or 0.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, UniqueWcdmaCell cell, int start) {
        statement.bindLong(start + 1, cell.uniqueId);
        statement.bindLong(start + 2, cell.lastSeen);
        statement.bindLong(start + 3, cell.connectedCount);
        statement.bindLong(start + 4, cell.hasBeenConnected ? 1L : 0L);
        // Only the carrier's id is written. Without a carrier the foreign-key position gets SQL
        // NULL instead of failing.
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
        return "UPDATE `UniqueWcdmaCell` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrier_uniqueId`=?,`cgi`=? WHERE `uniqueId`=?";
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (UniqueWcdmaCell) model);
    }

    /**
     * Binds the six SET values in column order, then uniqueId once more at position 7 for the
     * WHERE match. The key is rewritten with its own value, so the row keeps its key.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, UniqueWcdmaCell cell) {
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
        bindToDeleteStatement(statement, (UniqueWcdmaCell) model);
    }

    /**
     * The DELETE query has one placeholder, the key.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, UniqueWcdmaCell cell) {
        statement.bindLong(1, cell.uniqueId);
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UniqueWcdmaCell` WHERE `uniqueId`=?";
    }

    @Override
    public final String getTableName() {
        return "`UniqueWcdmaCell`";
    }

    @Override
    public void bindToInsertValues(ContentValues values, Object model) {
        bindToInsertValues(values, (UniqueWcdmaCell) model);
    }

    /**
     * The keys carry backticks, like the table name. The boolean becomes Integer 1 or 0, and a
     * null carrier is stored as an explicit NULL so the column key always exists.
     */
    public final void bindToInsertValues(ContentValues values, UniqueWcdmaCell cell) {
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
        loadFromCursor(cursor, (UniqueWcdmaCell) model);
    }

    /**
     * Looks up every column by name. The OrDefault getters give a default value instead of failing
     * when a column is missing.
     */
    public final void loadFromCursor(FlowCursor cursor, UniqueWcdmaCell cell) {

        cell.uniqueId = cursor.getLongOrDefault("uniqueId");
        cell.lastSeen = cursor.getLongOrDefault("lastSeen");
        cell.connectedCount = cursor.getLongOrDefault("connectedCount");
        // Both a missing column (index -1) and a SQL NULL leave hasBeenConnected false.
        int columnIndex = cursor.getColumnIndex("hasBeenConnected");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            cell.hasBeenConnected = cursor.getBoolean(columnIndex);
        } else {
            cell.hasBeenConnected = false;
        }

        // Creates a new UniqueCellCarrier that holds only the stored uniqueId; its other fields
        // keep their constructor values. A missing or NULL key leaves carrier null.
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
    public final UniqueWcdmaCell newInstance() {
        return new UniqueWcdmaCell();
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((UniqueWcdmaCell) model, wrapper);
    }

    /**
     * Counts rows matching the primary-key clause on the given wrapper and returns the hasData
     * result of that query.
     */
    public final boolean exists(UniqueWcdmaCell cell, DatabaseWrapper wrapper) {
        Select select = SQLite.selectCountOf();
        From from = new From(select, UniqueWcdmaCell.class);
        SQLOperator[] conditions = new SQLOperator[]{this.getPrimaryConditionClause(cell)};
        return from.where(conditions).hasData(wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UniqueWcdmaCell) model);
    }

    /**
     * uniqueId is the only key column, so the group holds one equality. Zero is matched like any
     * other id.
     */
    public final OperatorGroup getPrimaryConditionClause(UniqueWcdmaCell cell) {
        OperatorGroup clause = new OperatorGroup();
        Property idProperty = uniqueId;
        // Adds "uniqueId = cell.uniqueId" to the clause.
        clause.and(idProperty.eq(cell.uniqueId));

        return clause;
    }
}
