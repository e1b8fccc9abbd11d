package net.fenrolia.surveyapp.data.models.stats;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import helpers.ConditionUtils;

import m1.e;
import m1.l;
import m1.n_2;

import n1.a_2;
import n1.b_2;
import n1.c_2;

import r1.f_2;

import z1.K_2;

/**
 * Maps UniqueNrCell objects to the `UniqueNrCell` table. uniqueId is the primary key, and
 * carrier_uniqueId holds the id of the linked UniqueCellCarrier.
 */
public final class UniqueNrCell_Table extends f_2 {

    public static final c_2
            uniqueId = new c_2(UniqueNrCell.class, "uniqueId");

    public static final c_2
            lastSeen = new c_2(UniqueNrCell.class, "lastSeen");

    public static final c_2
            connectedCount = new c_2(UniqueNrCell.class, "connectedCount");

    public static final c_2
            hasBeenConnected = new c_2(UniqueNrCell.class, "hasBeenConnected");

    public static final c_2
            carrier_uniqueId = new c_2(UniqueNrCell.class, "carrier_uniqueId");

    public static final c_2
            cgi = new c_2(UniqueNrCell.class, "cgi");


    /**
     * Keep this order in step with the column order used by the INSERT and UPDATE queries below.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{uniqueId, lastSeen, connectedCount, hasBeenConnected, carrier_uniqueId, cgi};


    public static final b_2 index_lastSeenIndex = new b_2("lastSeenIndex", UniqueNrCell.class, lastSeen);

    public static final b_2 index_connectedIndex = new b_2("connectedIndex", UniqueNrCell.class, hasBeenConnected);

    public UniqueNrCell_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so column changes here do not reach
        // databases already created. With NO ACTION, deleting a carrier does not remove or clear
        // the cells that point to it.
        return "CREATE TABLE IF NOT EXISTS `UniqueNrCell`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrier_uniqueId` INTEGER, `cgi` TEXT, PRIMARY KEY(`uniqueId`), FOREIGN KEY(`carrier_uniqueId`) REFERENCES "+FlowManager.getTableName(UniqueCellCarrier.class)+"(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UniqueNrCell`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrier_uniqueId`,`cgi`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Class<UniqueNrCell> getModelClass() {
        return UniqueNrCell.class;
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final c_2 getProperty(String columnName) {
        // Matching is on the backtick-quoted name. An unknown column throws rather than returning
        // null.
        String quotedName = l1.c_2.i(columnName);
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
    public void bindToInsertStatement(t1.a_2 statement, Object model, int start) {
        bindToInsertStatement(statement, (UniqueNrCell) model, start);
    }

    /**
     * Positions are offset by start and follow the INSERT column order. With start 0 they run from
     * 1 to 6, uniqueId first and cgi last.
     */
    public final void bindToInsertStatement(t1.a_2 statement, UniqueNrCell cell, int start) {
        statement.i(start + 1, cell.uniqueId);
        statement.i(start + 2, cell.lastSeen);
        statement.i(start + 3, cell.connectedCount);
        // The boolean is stored as 1 or 0 in an INTEGER column, and loadFromCursor turns it back
        // into a boolean.
        statement.i(start + 4, cell.hasBeenConnected ? 1L : 0L);
        UniqueBase carrier = cell.carrier;
        // Without a carrier no id is read, and loadFromCursor maps a NULL column back to a null
        // carrier.
        if (carrier != null) {
            statement.i(start + 5, carrier.uniqueId);
        } else {
            statement.g(start + 5);
        }

        // The cast throws ClassCastException if the statement passed in is not also a K_2.
        K_2 bindable = (K_2) statement;
        int cgiIndex = start + 6;
        String cellCgi = cell.cgi;
        bindable.n(cgiIndex, cellCgi);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UniqueNrCell` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrier_uniqueId`=?,`cgi`=? WHERE `uniqueId`=?";
    }

    @Override
    public void bindToUpdateStatement(t1.a_2 statement, Object model) {
        bindToUpdateStatement(statement, (UniqueNrCell) model);
    }

    /**
     * Positions 1 to 6 match the SET list and position 7 fills the WHERE clause. Both take the
     * same uniqueId, so an update cannot move a row to a new key.
     */
    public final void bindToUpdateStatement(t1.a_2 statement, UniqueNrCell cell) {
        statement.i(1, cell.uniqueId);
        statement.i(2, cell.lastSeen);
        statement.i(3, cell.connectedCount);
        statement.i(4, cell.hasBeenConnected ? 1L : 0L);
        UniqueBase carrier = cell.carrier;
        if (carrier != null) {
            statement.i(5, carrier.uniqueId);
        } else {
            statement.g(5);
        }

        K_2 bindable = (K_2) statement;
        String cellCgi = cell.cgi;
        bindable.n(6, cellCgi);
        statement.i(7, cell.uniqueId);
    }

    @Override
    public void bindToDeleteStatement(t1.a_2 statement, Object model) {
        bindToDeleteStatement(statement, (UniqueNrCell) model);
    }

    public final void bindToDeleteStatement(t1.a_2 statement, UniqueNrCell cell) {
        statement.i(1, cell.uniqueId);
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

    public final void bindToInsertValues(ContentValues values, UniqueNrCell cell) {
        // Keys carry backticks, as in getProperty. A null carrier is written as an explicit NULL,
        // and a null cgi is stored as NULL too.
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
    public void loadFromCursor(t1.c_2 cursor, Object model) {
        loadFromCursor(cursor, (UniqueNrCell) model);
    }

    public final void loadFromCursor(t1.c_2 cursor, UniqueNrCell cell) {

        cell.uniqueId = cursor.e("uniqueId");
        cell.lastSeen = cursor.e("lastSeen");
        cell.connectedCount = cursor.e("connectedCount");
        // A missing or NULL column reads as false rather than failing.
        int columnIndex = cursor.getColumnIndex("hasBeenConnected");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            cell.hasBeenConnected = cursor.a(columnIndex);
        } else {
            cell.hasBeenConnected = false;
        }

        columnIndex = cursor.getColumnIndex("carrier_uniqueId");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // Only the carrier's uniqueId is set here; its other fields keep their defaults.
            UniqueCellCarrier carrier = new UniqueCellCarrier();
            cell.carrier = carrier;
            carrier.uniqueId = cursor.getLong(columnIndex);
        } else {
            cell.carrier = null;
        }

        cell.cgi = cursor.f("cgi");

    }

    @Override
    public final UniqueNrCell newInstance() {
        return new UniqueNrCell();
    }

    @Override
    public boolean exists(Object model, t1.b_2 wrapper) {
        return exists((UniqueNrCell) model, wrapper);
    }

    /**
     * The row is looked up by primary key only, so the other fields of cell do not affect the
     * result.
     */
    public final boolean exists(UniqueNrCell cell, t1.b_2 wrapper) {
        n_2 select = androidx.customview.widget.f_2.M();
        e from = new e(select, UniqueNrCell.class);
        m1.b_2[] conditions = new m1.b_2[]{this.getPrimaryConditionClause(cell)};
        return ConditionUtils.existsWhere(from, conditions, wrapper);
    }

    @Override
    public l getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UniqueNrCell) model);
    }

    public final l getPrimaryConditionClause(UniqueNrCell cell) {
        l clause = new l();
        c_2 idProperty = uniqueId;
        // Adds "uniqueId = cell.uniqueId" to the clause.
        ConditionUtils.andEquals(cell.uniqueId, idProperty, clause);

        return clause;
    }
}
