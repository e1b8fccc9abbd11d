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
 * Maps UniqueWcdmaCell objects to the `UniqueWcdmaCell` table. It has the same layout as the NR
 * table: uniqueId as primary key plus a carrier_uniqueId reference.
 */
public final class UniqueWcdmaCell_Table extends f_2 {

    public static final c_2
            uniqueId = new c_2(UniqueWcdmaCell.class, "uniqueId");

    public static final c_2
            lastSeen = new c_2(UniqueWcdmaCell.class, "lastSeen");

    public static final c_2
            connectedCount = new c_2(UniqueWcdmaCell.class, "connectedCount");

    public static final c_2
            hasBeenConnected = new c_2(UniqueWcdmaCell.class, "hasBeenConnected");

    public static final c_2
            carrier_uniqueId = new c_2(UniqueWcdmaCell.class, "carrier_uniqueId");

    public static final c_2
            cgi = new c_2(UniqueWcdmaCell.class, "cgi");


    /**
     * The order must match the column order of the INSERT and UPDATE queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{uniqueId, lastSeen, connectedCount, hasBeenConnected, carrier_uniqueId, cgi};


    public static final b_2 index_lastSeenIndex = new b_2("lastSeenIndex", UniqueWcdmaCell.class, lastSeen);

    public static final b_2 index_connectedIndex = new b_2("connectedIndex", UniqueWcdmaCell.class, hasBeenConnected);

    public UniqueWcdmaCell_Table(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final String getCreationQuery() {
        // An existing table is left as is, so schema edits here do not alter databases already
        // created. Deleting a carrier leaves cells that still reference its id.
        return "CREATE TABLE IF NOT EXISTS `UniqueWcdmaCell`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrier_uniqueId` INTEGER, `cgi` TEXT, PRIMARY KEY(`uniqueId`), FOREIGN KEY(`carrier_uniqueId`) REFERENCES "+FlowManager.getTableName(UniqueCellCarrier.class)+"(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UniqueWcdmaCell`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrier_uniqueId`,`cgi`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Class<UniqueWcdmaCell> getModelClass() {
        return UniqueWcdmaCell.class;
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final c_2 getProperty(String columnName) {
        // Names are compared in backtick-quoted form, and an unrecognised one throws
        // IllegalArgumentException.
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
        bindToInsertStatement(statement, (UniqueWcdmaCell) model, start);
    }

    /**
     * The six values go to start+1 through start+6 in INSERT column order. For example, start 2
     * puts uniqueId at 3 and cgi at 8.
     */
    public final void bindToInsertStatement(t1.a_2 statement, UniqueWcdmaCell cell, int start) {
        statement.i(start + 1, cell.uniqueId);
        statement.i(start + 2, cell.lastSeen);
        statement.i(start + 3, cell.connectedCount);
        // Stored as 1 or 0, and loadFromCursor converts it back.
        statement.i(start + 4, cell.hasBeenConnected ? 1L : 0L);
        UniqueBase carrier = cell.carrier;
        // The null branch keeps carrier.uniqueId from being read off a missing carrier. A NULL
        // column loads back as a null carrier.
        if (carrier != null) {
            statement.i(start + 5, carrier.uniqueId);
        } else {
            statement.g(start + 5);
        }

        // This throws ClassCastException if the statement is not also a K_2.
        K_2 bindable = (K_2) statement;
        int cgiIndex = start + 6;
        String cellCgi = cell.cgi;
        bindable.n(cgiIndex, cellCgi);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UniqueWcdmaCell` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrier_uniqueId`=?,`cgi`=? WHERE `uniqueId`=?";
    }

    @Override
    public void bindToUpdateStatement(t1.a_2 statement, Object model) {
        bindToUpdateStatement(statement, (UniqueWcdmaCell) model);
    }

    /**
     * Positions 1 to 6 are the SET values and 7 is the WHERE key. Since both use cell.uniqueId,
     * the primary key cannot be changed through an update.
     */
    public final void bindToUpdateStatement(t1.a_2 statement, UniqueWcdmaCell cell) {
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
        bindToDeleteStatement(statement, (UniqueWcdmaCell) model);
    }

    public final void bindToDeleteStatement(t1.a_2 statement, UniqueWcdmaCell cell) {
        statement.i(1, cell.uniqueId);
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

    public final void bindToInsertValues(ContentValues values, UniqueWcdmaCell cell) {
        // Column keys include backticks. A missing carrier is written with putNull, and a null cgi
        // goes in as NULL.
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
        loadFromCursor(cursor, (UniqueWcdmaCell) model);
    }

    public final void loadFromCursor(t1.c_2 cursor, UniqueWcdmaCell cell) {

        cell.uniqueId = cursor.e("uniqueId");
        cell.lastSeen = cursor.e("lastSeen");
        cell.connectedCount = cursor.e("connectedCount");
        // An absent or NULL column yields false.
        int columnIndex = cursor.getColumnIndex("hasBeenConnected");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            cell.hasBeenConnected = cursor.a(columnIndex);
        } else {
            cell.hasBeenConnected = false;
        }

        columnIndex = cursor.getColumnIndex("carrier_uniqueId");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // The new carrier holds only the loaded uniqueId; every other field is left at its
            // default.
            UniqueCellCarrier carrier = new UniqueCellCarrier();
            cell.carrier = carrier;
            carrier.uniqueId = cursor.getLong(columnIndex);
        } else {
            cell.carrier = null;
        }

        cell.cgi = cursor.f("cgi");

    }

    @Override
    public final UniqueWcdmaCell newInstance() {
        return new UniqueWcdmaCell();
    }

    @Override
    public boolean exists(Object model, t1.b_2 wrapper) {
        return exists((UniqueWcdmaCell) model, wrapper);
    }

    /**
     * The existence check uses the primary key alone, so no other field of cell is compared.
     */
    public final boolean exists(UniqueWcdmaCell cell, t1.b_2 wrapper) {
        n_2 select = androidx.customview.widget.f_2.M();
        e from = new e(select, UniqueWcdmaCell.class);
        m1.b_2[] conditions = new m1.b_2[]{this.getPrimaryConditionClause(cell)};
        return ConditionUtils.existsWhere(from, conditions, wrapper);
    }

    @Override
    public l getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UniqueWcdmaCell) model);
    }

    public final l getPrimaryConditionClause(UniqueWcdmaCell cell) {
        l clause = new l();
        c_2 idProperty = uniqueId;
        // Adds "uniqueId = cell.uniqueId" to the clause.
        ConditionUtils.andEquals(cell.uniqueId, idProperty, clause);

        return clause;
    }
}
