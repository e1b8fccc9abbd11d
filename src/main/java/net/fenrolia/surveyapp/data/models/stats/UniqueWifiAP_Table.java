/*
 * Maps UniqueWifiAP objects to and from the SQLite table of the same name for the DBFlow ORM. The
 * static Property constants name each column for building queries. The SQL getters supply the
 * statements whose ? placeholders the bind methods fill, in the same column order. loadFromCursor
 * reads a row back into a model created by newInstance. A row is identified by uniqueId alone, so
 * update, delete and exists all locate it by that value, and the boolean hasBeenConnected is
 * stored as INTEGER 1 or 0.
 */
package net.fenrolia.surveyapp.data.models.stats;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import database.QueryBuilder;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;



public final class UniqueWifiAP_Table extends ModelAdapter<UniqueWifiAP> {

    
    public static final Property uniqueId = new Property(UniqueWifiAP.class, "uniqueId");
    
    public static final Property lastSeen = new Property(UniqueWifiAP.class, "lastSeen");
    
    public static final Property connectedCount = new Property(UniqueWifiAP.class, "connectedCount");
    
    public static final Property hasBeenConnected = new Property(UniqueWifiAP.class, "hasBeenConnected");
    
    public static final Property SSID = new Property(UniqueWifiAP.class, "SSID");
    
    public static final Property BSSID = new Property(UniqueWifiAP.class, "BSSID");

    /**
     * The order here matches the column order of the creation and insert SQL, so a caller walking
     * this array sees the columns in the same order as the placeholders.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {uniqueId, lastSeen, connectedCount, hasBeenConnected, SSID, BSSID};

    
    /**
     * Declares a named index over lastSeen alone.
     */
    public static final IndexProperty index_lastSeenIndex = new IndexProperty("lastSeenIndex", UniqueWifiAP.class,
                    lastSeen);
    
    /**
     * Declares a named index over hasBeenConnected alone.
     */
    public static final IndexProperty index_connectedIndex = new IndexProperty("connectedIndex", UniqueWifiAP.class,
                    hasBeenConnected);

    public UniqueWifiAP_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
        
        super(databaseHolder);
    }

    public final Property getProperty(String columnName) {
        // The cases compare against backtick-quoted names, so the input has to come out of
        // quoteName as one of the six quoted column names. Anything else reaches the default
        // branch and throws IllegalArgumentException rather than returning null.
        columnName = QueryBuilder.quoteName(columnName);
        switch (columnName) {
            case "`uniqueId`": {
                return uniqueId;
            }
            case "`lastSeen`": {
                return lastSeen;
            }
            case "`connectedCount`": {
                return connectedCount;
            }
            case "`hasBeenConnected`": {
                return hasBeenConnected;
            }
            case "`SSID`": {
                return SSID;
            }
            case "`BSSID`": {
                return BSSID;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getCreationQuery() {
        // Only uniqueId is in the primary key, which is what getPrimaryConditionClause and the
        // WHERE clauses below rely on.
        return "CREATE TABLE IF NOT EXISTS `UniqueWifiAP`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `SSID` TEXT, `BSSID` TEXT, PRIMARY KEY(`uniqueId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has six placeholders, which bindToInsertStatement fills at positions start+1 through
        // start+6.
        return "INSERT INTO `UniqueWifiAP`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`SSID`,`BSSID`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has seven placeholders: the six SET values, then the key in WHERE. bindToUpdateStatement
        // binds uniqueId to both the SET and the WHERE, so the statement rewrites a row in place
        // and never moves it to a different key.
        return "UPDATE `UniqueWifiAP` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`SSID`=?,`BSSID`=? WHERE `uniqueId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UniqueWifiAP` WHERE `uniqueId`=?";
    }

    @Override
    public final String getTableName() {
        return "`UniqueWifiAP`";
    }

    @Override
    public final Class<UniqueWifiAP> getModelClass() {
        return UniqueWifiAP.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UniqueWifiAP model, int start) {
        // start shifts every index. With start 0, uniqueId binds at 1 and BSSID at 6; with start 3
        // they bind at 4 and 9.
        statement.bindLong(1 + start, model.uniqueId);
        statement.bindLong(2 + start, model.lastSeen);
        statement.bindLong(3 + start, model.connectedCount);
        // true is bound as 1 and false as 0, matching the INTEGER column type.
        statement.bindLong(4 + start, model.hasBeenConnected ? 1L : 0L);
        // SSID may be null, and it is then bound as SQL NULL.
        statement.bindStringOrNull(5 + start, model.SSID);
        statement.bindString(6 + start, model.BSSID);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, UniqueWifiAP model) {
        contentValues.put("`uniqueId`", model.uniqueId);
        contentValues.put("`lastSeen`", model.lastSeen);
        contentValues.put("`connectedCount`", model.connectedCount);
        // Uses the same 1/0 encoding as the statement binding, keyed by the quoted column names.
        contentValues.put("`hasBeenConnected`", model.hasBeenConnected ? 1 : 0);
        contentValues.put("`SSID`", model.SSID);
        contentValues.put("`BSSID`", model.BSSID);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UniqueWifiAP model) {
        statement.bindLong(1, model.uniqueId);
        statement.bindLong(2, model.lastSeen);
        statement.bindLong(3, model.connectedCount);
        statement.bindLong(4, model.hasBeenConnected ? 1L : 0L);
        statement.bindStringOrNull(5, model.SSID);
        statement.bindString(6, model.BSSID);
        // Position 7 is the WHERE key and carries the same uniqueId as position 1.
        statement.bindLong(7, model.uniqueId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, UniqueWifiAP model) {
        statement.bindLong(1, model.uniqueId);
    }

    @Override
    public final boolean exists(UniqueWifiAP model, DatabaseWrapper wrapper) {
        // Builds a SELECT COUNT filtered by getPrimaryConditionClause, so existence depends only
        // on uniqueId and ignores every other field.
        return new From(SQLite.selectCountOf(), UniqueWifiAP.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UniqueWifiAP model) {
        OperatorGroup clause = new OperatorGroup();
        // Compares only uniqueId, matching the table's single-column primary key.
        clause.and(uniqueId.eq(model.uniqueId));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UniqueWifiAP model) {
        // The numeric and string columns are looked up by name through the OrDefault readers
        // rather than by a fixed index.
        model.uniqueId =cursor.getLongOrDefault("uniqueId");
        model.lastSeen =cursor.getLongOrDefault("lastSeen");
        model.connectedCount =cursor.getLongOrDefault("connectedCount");
        // The boolean is read by index so that a missing column (index -1) or a NULL value can be
        // detected. Both cases leave hasBeenConnected false, and any other stored value goes
        // through getBoolean.
        int index_HasBeenConnected = cursor.getColumnIndex("hasBeenConnected");
        if (index_HasBeenConnected != -1 && !cursor.isNull(index_HasBeenConnected)) {
            model.hasBeenConnected =cursor.getBoolean(index_HasBeenConnected);
        } else {
            model.hasBeenConnected = false;
        }
        model.SSID =cursor.getStringOrDefault("SSID");
        model.BSSID =cursor.getStringOrDefault("BSSID");
    }

    @Override
    public final UniqueWifiAP newInstance() {
        // Returns an empty model that loadFromCursor then fills.
        return new UniqueWifiAP();
    }
}
