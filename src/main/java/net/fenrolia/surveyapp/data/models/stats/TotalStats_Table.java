/*
 * Maps TotalStats objects to and from one SQLite table through DBFlow's ModelAdapter contract, so
 * DBFlow can create the table, insert, update, delete, check existence and load rows. The Property
 * constants describe each column for typed queries, the fixed SQL strings define each statement's
 * shape, and the bind methods fill those statements' placeholders in the same column order as the
 * SQL. Three columns hold foreign keys to Sample rows: writes store the linked object's id or
 * NULL, and reads rebuild a Sample that carries only that id. The column lists in every SQL
 * string, ALL_COLUMN_PROPERTIES and the placeholder offsets in the bind methods must stay aligned,
 * so adding or reordering a column means changing all of them together.
 */
package net.fenrolia.surveyapp.data.models.stats;

import android.content.ContentValues;

import app.cell.Sample;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import database.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Adapter for the TotalStats model; DBFlow calls these overrides for each persistence operation on
 * TotalStats, and every SQL string and bind method below assumes the same fixed order of 35
 * columns.
 */
public final class TotalStats_Table extends ModelAdapter<TotalStats> {
    /**
     * Primary key column, typed Long; the table declares it INTEGER PRIMARY KEY AUTOINCREMENT, so
     * SQLite assigns it when an insert leaves it out.
     */
    public static final Property<Long> id = new Property(TotalStats.class, "id");
    public static final Property<Long> firstSampleTime = new Property(TotalStats.class, "firstSampleTime");
    /**
     * Foreign-key column holding a Sample row id; the model keeps an object in lastSample, and
     * only that object's id reaches this column, or NULL when the reference is absent.
     */
    public static final Property<Long> lastSample_id = new Property(TotalStats.class, "lastSample_id");
    public static final Property<Long> lastSampleWithWifiData_id = new Property(TotalStats.class, "lastSampleWithWifiData_id");
    public static final Property<Long> lastSampleWithCellData_id = new Property(TotalStats.class, "lastSampleWithCellData_id");
    /**
     * Column covered by index_lastSampleTimeIndex below.
     */
    public static final Property<Long> lastSampleTime = new Property(TotalStats.class, "lastSampleTime");
    public static final Property<Long> lastSampleWithWifiDataTime = new Property(TotalStats.class, "lastSampleWithWifiDataTime");
    public static final Property<Long> lastSampleWithCellDataTime = new Property(TotalStats.class, "lastSampleWithCellDataTime");
    public static final Property<Long> totalWifiTime = new Property(TotalStats.class, "totalWifiTime");
    public static final Property<Long> totalCellTime = new Property(TotalStats.class, "totalCellTime");
    public static final Property<Long> uniqueWifiAPs = new Property(TotalStats.class, "uniqueWifiAPs");
    public static final Property<Long> uniqueGsmCells = new Property(TotalStats.class, "uniqueGsmCells");
    public static final Property<Long> uniqueCdmaCells = new Property(TotalStats.class, "uniqueCdmaCells");
    public static final Property<Long> uniqueWcdmaCells = new Property(TotalStats.class, "uniqueWcdmaCells");
    public static final Property<Long> uniqueLteCells = new Property(TotalStats.class, "uniqueLteCells");
    public static final Property<Long> uniqueNrCells = new Property(TotalStats.class, "uniqueNrCells");
    public static final Property<Long> timeConnectedToWiFi = new Property(TotalStats.class, "timeConnectedToWiFi");
    public static final Property<Long> timeOnGsm = new Property(TotalStats.class, "timeOnGsm");
    public static final Property<Long> timeOnCdma = new Property(TotalStats.class, "timeOnCdma");
    public static final Property<Long> timeOnWcdma = new Property(TotalStats.class, "timeOnWcdma");
    public static final Property<Long> timeOnLte = new Property(TotalStats.class, "timeOnLte");
    public static final Property<Long> timeOnNr = new Property(TotalStats.class, "timeOnNr");
    /**
     * The averages from here on are typed Integer, while the counts and durations above are Long;
     * the table stores all of them as SQLite INTEGER, and the bind methods pass both kinds through
     * bindLong.
     */
    public static final Property<Integer> avgWifiConnectedDbm = new Property(TotalStats.class, "avgWifiConnectedDbm");
    public static final Property<Integer> avgGsmConnectedDbm = new Property(TotalStats.class, "avgGsmConnectedDbm");
    public static final Property<Integer> avgCdmaConnectedDbm = new Property(TotalStats.class, "avgCdmaConnectedDbm");
    public static final Property<Integer> avgWcdmaConnectedDbm = new Property(TotalStats.class, "avgWcdmaConnectedDbm");
    public static final Property<Integer> avgLteConnectedDbm = new Property(TotalStats.class, "avgLteConnectedDbm");
    public static final Property<Integer> avgNrConnectedDbm = new Property(TotalStats.class, "avgNrConnectedDbm");
    public static final Property<Integer> avgVisibleWifi = new Property(TotalStats.class, "avgVisibleWifi");
    public static final Property<Integer> avgVisibleGsm = new Property(TotalStats.class, "avgVisibleGsm");
    public static final Property<Integer> avgVisibleCdma = new Property(TotalStats.class, "avgVisibleCdma");
    public static final Property<Integer> avgVisibleWcdma = new Property(TotalStats.class, "avgVisibleWcdma");
    public static final Property<Integer> avgVisibleLte = new Property(TotalStats.class, "avgVisibleLte");
    public static final Property<Integer> avgVisibleNr = new Property(TotalStats.class, "avgVisibleNr");
    public static final Property<Integer> avgVisibleCells = new Property(TotalStats.class, "avgVisibleCells");
    /**
     * All 35 columns in table order, matching the column list in getCreationQuery and in the
     * compiled insert; getAllColumnProperties returns this array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, firstSampleTime, lastSample_id, lastSampleWithWifiData_id, lastSampleWithCellData_id, lastSampleTime, lastSampleWithWifiDataTime, lastSampleWithCellDataTime, totalWifiTime, totalCellTime, uniqueWifiAPs, uniqueGsmCells, uniqueCdmaCells, uniqueWcdmaCells, uniqueLteCells, uniqueNrCells, timeConnectedToWiFi, timeOnGsm, timeOnCdma, timeOnWcdma, timeOnLte, timeOnNr, avgWifiConnectedDbm, avgGsmConnectedDbm, avgCdmaConnectedDbm, avgWcdmaConnectedDbm, avgLteConnectedDbm, avgNrConnectedDbm, avgVisibleWifi, avgVisibleGsm, avgVisibleCdma, avgVisibleWcdma, avgVisibleLte, avgVisibleNr, avgVisibleCells};
    /**
     * Index definition named lastSampleTimeIndex over the single lastSampleTime column, for
     * queries that filter or order by that time.
     */
    public static final IndexProperty index_lastSampleTimeIndex = new IndexProperty("lastSampleTimeIndex", TotalStats.class, lastSampleTime);

    /**
     * Resolves a column name string to its Property. The match is exact and case-sensitive: the
     * quoted input must equal one of the backticked case labels.
     */
    public final Property<?> getProperty(String columnName) {
        // Normalises the input to backtick-quoted form before matching, so "timeOnLte" becomes
        // "`timeOnLte`" and hits the timeOnLte case; whether an already quoted name comes out
        // unchanged depends on quoteName.
        String columnName2 =
                QueryBuilder.quoteName(columnName);

        // A string switch compares with equals, so a name that differs only in case, such as "ID",
        // falls through to default.
        switch (columnName2) {
            case "`id`":
                return id;
            case "`firstSampleTime`":
                return firstSampleTime;
            case "`lastSample_id`":
                return lastSample_id;
            case "`lastSampleWithWifiData_id`":
                return lastSampleWithWifiData_id;
            case "`lastSampleWithCellData_id`":
                return lastSampleWithCellData_id;
            case "`lastSampleTime`":
                return lastSampleTime;
            case "`lastSampleWithWifiDataTime`":
                return lastSampleWithWifiDataTime;
            case "`lastSampleWithCellDataTime`":
                return lastSampleWithCellDataTime;
            case "`totalWifiTime`":
                return totalWifiTime;
            case "`totalCellTime`":
                return totalCellTime;
            case "`uniqueWifiAPs`":
                return uniqueWifiAPs;
            case "`uniqueGsmCells`":
                return uniqueGsmCells;
            case "`uniqueCdmaCells`":
                return uniqueCdmaCells;
            case "`uniqueWcdmaCells`":
                return uniqueWcdmaCells;
            case "`uniqueLteCells`":
                return uniqueLteCells;
            case "`uniqueNrCells`":
                return uniqueNrCells;
            case "`timeConnectedToWiFi`":
                return timeConnectedToWiFi;
            case "`timeOnGsm`":
                return timeOnGsm;
            case "`timeOnCdma`":
                return timeOnCdma;
            case "`timeOnWcdma`":
                return timeOnWcdma;
            case "`timeOnLte`":
                return timeOnLte;
            case "`timeOnNr`":
                return timeOnNr;
            case "`avgWifiConnectedDbm`":
                return avgWifiConnectedDbm;
            case "`avgGsmConnectedDbm`":
                return avgGsmConnectedDbm;
            case "`avgCdmaConnectedDbm`":
                return avgCdmaConnectedDbm;
            case "`avgWcdmaConnectedDbm`":
                return avgWcdmaConnectedDbm;
            case "`avgLteConnectedDbm`":
                return avgLteConnectedDbm;
            case "`avgNrConnectedDbm`":
                return avgNrConnectedDbm;
            case "`avgVisibleWifi`":
                return avgVisibleWifi;
            case "`avgVisibleGsm`":
                return avgVisibleGsm;
            case "`avgVisibleCdma`":
                return avgVisibleCdma;
            case "`avgVisibleWcdma`":
                return avgVisibleWcdma;
            case "`avgVisibleLte`":
                return avgVisibleLte;
            case "`avgVisibleNr`":
                return avgVisibleNr;
            case "`avgVisibleCells`":
                return avgVisibleCells;
            // Any name outside the 35 columns, for example a column of another table, ends here
            // with IllegalArgumentException instead of a null result.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Schema used when the table is first created; IF NOT EXISTS makes this a no-op when the table
     * already exists, so editing this string does not change the columns of an installed database.
     */
    @Override
    public final String getCreationQuery() {
        // No column is NOT NULL, so any of them may hold NULL. The three foreign keys point at the
        // id column of whatever table name FlowManager reports for Sample, with NO ACTION on
        // update and delete, so nothing cascades here; whether a referenced delete is rejected
        // depends on SQLite foreign key enforcement being on.
        return "CREATE TABLE IF NOT EXISTS `TotalStats`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstSampleTime` INTEGER, `lastSample_id` INTEGER, `lastSampleWithWifiData_id` INTEGER, `lastSampleWithCellData_id` INTEGER, `lastSampleTime` INTEGER, `lastSampleWithWifiDataTime` INTEGER, `lastSampleWithCellDataTime` INTEGER, `totalWifiTime` INTEGER, `totalCellTime` INTEGER, `uniqueWifiAPs` INTEGER, `uniqueGsmCells` INTEGER, `uniqueCdmaCells` INTEGER, `uniqueWcdmaCells` INTEGER, `uniqueLteCells` INTEGER, `uniqueNrCells` INTEGER, `timeConnectedToWiFi` INTEGER, `timeOnGsm` INTEGER, `timeOnCdma` INTEGER, `timeOnWcdma` INTEGER, `timeOnLte` INTEGER, `timeOnNr` INTEGER, `avgWifiConnectedDbm` INTEGER, `avgGsmConnectedDbm` INTEGER, `avgCdmaConnectedDbm` INTEGER, `avgWcdmaConnectedDbm` INTEGER, `avgLteConnectedDbm` INTEGER, `avgNrConnectedDbm` INTEGER, `avgVisibleWifi` INTEGER, `avgVisibleGsm` INTEGER, `avgVisibleCdma` INTEGER, `avgVisibleWcdma` INTEGER, `avgVisibleLte` INTEGER, `avgVisibleNr` INTEGER, `avgVisibleCells` INTEGER, FOREIGN KEY(`lastSample_id`) REFERENCES " + FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`lastSampleWithWifiData_id`) REFERENCES " + FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`lastSampleWithCellData_id`) REFERENCES " + FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Backtick-quoted name, the same identifier used in every SQL string in this class.
     */
    @Override
    public final String getTableName() {
        return "`TotalStats`";
    }

    /**
     * Insert form that includes id, with 35 placeholders; bindToStatement fills it with id at
     * position 1 and the other 34 columns at positions 2 through 35.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TotalStats`(`id`,`firstSampleTime`,`lastSample_id`,`lastSampleWithWifiData_id`,`lastSampleWithCellData_id`,`lastSampleTime`,`lastSampleWithWifiDataTime`,`lastSampleWithCellDataTime`,`totalWifiTime`,`totalCellTime`,`uniqueWifiAPs`,`uniqueGsmCells`,`uniqueCdmaCells`,`uniqueWcdmaCells`,`uniqueLteCells`,`uniqueNrCells`,`timeConnectedToWiFi`,`timeOnGsm`,`timeOnCdma`,`timeOnWcdma`,`timeOnLte`,`timeOnNr`,`avgWifiConnectedDbm`,`avgGsmConnectedDbm`,`avgCdmaConnectedDbm`,`avgWcdmaConnectedDbm`,`avgLteConnectedDbm`,`avgNrConnectedDbm`,`avgVisibleWifi`,`avgVisibleGsm`,`avgVisibleCdma`,`avgVisibleWcdma`,`avgVisibleLte`,`avgVisibleNr`,`avgVisibleCells`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Insert form without id, with 34 placeholders, so SQLite picks the AUTOINCREMENT key;
     * bindToInsertStatement with start 0 fills positions 1 through 34, and the new row id then
     * reaches the model through updateAutoIncrement.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TotalStats`(`firstSampleTime`,`lastSample_id`,`lastSampleWithWifiData_id`,`lastSampleWithCellData_id`,`lastSampleTime`,`lastSampleWithWifiDataTime`,`lastSampleWithCellDataTime`,`totalWifiTime`,`totalCellTime`,`uniqueWifiAPs`,`uniqueGsmCells`,`uniqueCdmaCells`,`uniqueWcdmaCells`,`uniqueLteCells`,`uniqueNrCells`,`timeConnectedToWiFi`,`timeOnGsm`,`timeOnCdma`,`timeOnWcdma`,`timeOnLte`,`timeOnNr`,`avgWifiConnectedDbm`,`avgGsmConnectedDbm`,`avgCdmaConnectedDbm`,`avgWcdmaConnectedDbm`,`avgLteConnectedDbm`,`avgNrConnectedDbm`,`avgVisibleWifi`,`avgVisibleGsm`,`avgVisibleCdma`,`avgVisibleWcdma`,`avgVisibleLte`,`avgVisibleNr`,`avgVisibleCells`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Rewrites every column of the row whose id matches; 35 SET placeholders plus the WHERE
     * parameter make 36, all filled by bindToUpdateStatement.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TotalStats` SET `id`=?,`firstSampleTime`=?,`lastSample_id`=?,`lastSampleWithWifiData_id`=?,`lastSampleWithCellData_id`=?,`lastSampleTime`=?,`lastSampleWithWifiDataTime`=?,`lastSampleWithCellDataTime`=?,`totalWifiTime`=?,`totalCellTime`=?,`uniqueWifiAPs`=?,`uniqueGsmCells`=?,`uniqueCdmaCells`=?,`uniqueWcdmaCells`=?,`uniqueLteCells`=?,`uniqueNrCells`=?,`timeConnectedToWiFi`=?,`timeOnGsm`=?,`timeOnCdma`=?,`timeOnWcdma`=?,`timeOnLte`=?,`timeOnNr`=?,`avgWifiConnectedDbm`=?,`avgGsmConnectedDbm`=?,`avgCdmaConnectedDbm`=?,`avgWcdmaConnectedDbm`=?,`avgLteConnectedDbm`=?,`avgNrConnectedDbm`=?,`avgVisibleWifi`=?,`avgVisibleGsm`=?,`avgVisibleCdma`=?,`avgVisibleWcdma`=?,`avgVisibleLte`=?,`avgVisibleNr`=?,`avgVisibleCells`=? WHERE `id`=?";
    }

    /**
     * Removes one row by primary key; bindToDeleteStatement binds model.id as its single
     * parameter.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TotalStats` WHERE `id`=?";
    }

    /**
     * The definition identifies the database this table belongs to and is handed to the
     * ModelAdapter base.
     */
    public TotalStats_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Ties this adapter to TotalStats, the type whose rows it reads and writes.
     */
    @Override
    public final Class<TotalStats> getModelClass() {
        return TotalStats.class;
    }

    /**
     * Builds the WHERE condition that targets exactly this model's row by id; exists uses it to
     * narrow its count query.
     */
    public final OperatorGroup getPrimaryConditionClause(TotalStats model) {
        OperatorGroup clause = new OperatorGroup();
        // Local raw Property that shadows the static id field of the same name; it points to the
        // same column.
        Property id = TotalStats_Table.id;
        // Adds the condition `id` = model.id to the clause
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Unquoted column name of the generated key, unlike the backticked names used in the SQL
     * strings.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Returns the current key; exists treats a value of 0 or less as a model that has no stored
     * row yet.
     */
    public final Number getAutoIncrementingId(TotalStats model) {
        return model.id;
    }

    /**
     * Copies the key SQLite assigned after an insert back into the model; longValue accepts
     * whichever Number subtype is passed in.
     */
    public final void updateAutoIncrement(TotalStats model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Returns the shared static array itself, so writing into it would change it for every other
     * user of ALL_COLUMN_PROPERTIES.
     */
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills the 35-placeholder compiled insert from getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement statement, TotalStats model) {
        // id takes position 1, matching its place first in the compiled insert's column list.
        statement.bindLong(1, model.id);
        // Passing start 1 shifts every offset in bindToInsertStatement by one, so firstSampleTime
        // lands at position 2 and avgVisibleCells at 35.
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Full-row ContentValues including id; keys are backtick-quoted column names, matching the SQL
     * in this class, and the other 34 columns come from bindToInsertValues.
     */
    public final void bindToContentValues(ContentValues contentValues, TotalStats model) {
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    /**
     * Binds the 34 non-key columns at positions start + 1 through start + 34; start is how many
     * placeholders come before them, 0 for the id-less insert and 1 for the compiled insert.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, TotalStats model, int start) {
        // With start 0 this is position 1, the first placeholder of the id-less insert.
        statement.bindLong(start + 1, model.firstSampleTime);
        SurveyBaseModel lastSample = model.lastSample;
        // A linked object contributes only its id; the referenced Sample is not saved here, so its
        // row must already exist for the stored id to point at anything.
        if (lastSample != null) {
            statement.bindLong(start + 2, lastSample.id);
        } else {
            // An absent reference binds SQL NULL, which the column allows and loadFromCursor reads
            // back as a null reference.
            statement.bindNull(start + 2);
        }
        SurveyBaseModel lastSampleWithWifiData = model.lastSampleWithWifiData;
        if (lastSampleWithWifiData != null) {
            statement.bindLong(start + 3, lastSampleWithWifiData.id);
        } else {
            statement.bindNull(start + 3);
        }
        SurveyBaseModel lastSampleWithCellData = model.lastSampleWithCellData;
        if (lastSampleWithCellData != null) {
            statement.bindLong(start + 4, lastSampleWithCellData.id);
        } else {
            statement.bindNull(start + 4);
        }
        // From here on each field binds directly in table order, with no null branch.
        statement.bindLong(start + 5, model.lastSampleTime);
        statement.bindLong(start + 6, model.lastSampleWithWifiDataTime);
        statement.bindLong(start + 7, model.lastSampleWithCellDataTime);
        statement.bindLong(start + 8, model.totalWifiTime);
        statement.bindLong(start + 9, model.totalCellTime);
        statement.bindLong(start + 10, model.uniqueWifiAPs);
        statement.bindLong(start + 11, model.uniqueGsmCells);
        statement.bindLong(start + 12, model.uniqueCdmaCells);
        statement.bindLong(start + 13, model.uniqueWcdmaCells);
        statement.bindLong(start + 14, model.uniqueLteCells);
        statement.bindLong(start + 15, model.uniqueNrCells);
        statement.bindLong(start + 16, model.timeConnectedToWiFi);
        statement.bindLong(start + 17, model.timeOnGsm);
        statement.bindLong(start + 18, model.timeOnCdma);
        statement.bindLong(start + 19, model.timeOnWcdma);
        statement.bindLong(start + 20, model.timeOnLte);
        statement.bindLong(start + 21, model.timeOnNr);
        // Integer averages are widened to long for binding; SQLite stores them in the same INTEGER
        // column type as the long fields.
        statement.bindLong(start + 22, model.avgWifiConnectedDbm);
        statement.bindLong(start + 23, model.avgGsmConnectedDbm);
        statement.bindLong(start + 24, model.avgCdmaConnectedDbm);
        statement.bindLong(start + 25, model.avgWcdmaConnectedDbm);
        statement.bindLong(start + 26, model.avgLteConnectedDbm);
        statement.bindLong(start + 27, model.avgNrConnectedDbm);
        statement.bindLong(start + 28, model.avgVisibleWifi);
        statement.bindLong(start + 29, model.avgVisibleGsm);
        statement.bindLong(start + 30, model.avgVisibleCdma);
        statement.bindLong(start + 31, model.avgVisibleWcdma);
        statement.bindLong(start + 32, model.avgVisibleLte);
        statement.bindLong(start + 33, model.avgVisibleNr);
        // The last offset, start + 34, must equal the placeholder count of the id-less insert; a
        // new column needs a new offset here and a matching one in bindToUpdateStatement.
        statement.bindLong(start + 34, model.avgVisibleCells);
    }

    /**
     * Positional binding for getUpdateStatementQuery: positions 1 to 35 follow the SET list, which
     * has the same column order as the compiled insert.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, TotalStats model) {
        // id is set to its own value, so the update never changes the key.
        statement.bindLong(1, model.id);
        // Each later column sits one position after its place in bindToInsertStatement with start
        // 0, because id here occupies position 1.
        statement.bindLong(2, model.firstSampleTime);
        SurveyBaseModel lastSample = model.lastSample;
        if (lastSample != null) {
            statement.bindLong(3, lastSample.id);
        } else {
            statement.bindNull(3);
        }
        SurveyBaseModel lastSampleWithWifiData = model.lastSampleWithWifiData;
        if (lastSampleWithWifiData != null) {
            statement.bindLong(4, lastSampleWithWifiData.id);
        } else {
            statement.bindNull(4);
        }
        SurveyBaseModel lastSampleWithCellData = model.lastSampleWithCellData;
        if (lastSampleWithCellData != null) {
            statement.bindLong(5, lastSampleWithCellData.id);
        } else {
            statement.bindNull(5);
        }
        statement.bindLong(6, model.lastSampleTime);
        statement.bindLong(7, model.lastSampleWithWifiDataTime);
        statement.bindLong(8, model.lastSampleWithCellDataTime);
        statement.bindLong(9, model.totalWifiTime);
        statement.bindLong(10, model.totalCellTime);
        statement.bindLong(11, model.uniqueWifiAPs);
        statement.bindLong(12, model.uniqueGsmCells);
        statement.bindLong(13, model.uniqueCdmaCells);
        statement.bindLong(14, model.uniqueWcdmaCells);
        statement.bindLong(15, model.uniqueLteCells);
        statement.bindLong(16, model.uniqueNrCells);
        statement.bindLong(17, model.timeConnectedToWiFi);
        statement.bindLong(18, model.timeOnGsm);
        statement.bindLong(19, model.timeOnCdma);
        statement.bindLong(20, model.timeOnWcdma);
        statement.bindLong(21, model.timeOnLte);
        statement.bindLong(22, model.timeOnNr);
        statement.bindLong(23, model.avgWifiConnectedDbm);
        statement.bindLong(24, model.avgGsmConnectedDbm);
        statement.bindLong(25, model.avgCdmaConnectedDbm);
        statement.bindLong(26, model.avgWcdmaConnectedDbm);
        statement.bindLong(27, model.avgLteConnectedDbm);
        statement.bindLong(28, model.avgNrConnectedDbm);
        statement.bindLong(29, model.avgVisibleWifi);
        statement.bindLong(30, model.avgVisibleGsm);
        statement.bindLong(31, model.avgVisibleCdma);
        statement.bindLong(32, model.avgVisibleWcdma);
        statement.bindLong(33, model.avgVisibleLte);
        statement.bindLong(34, model.avgVisibleNr);
        statement.bindLong(35, model.avgVisibleCells);
        // Position 36 is the WHERE id=? parameter; a model with id 7 binds 7 at positions 1 and 36
        // and so rewrites only row 7, keeping its key.
        statement.bindLong(36, model.id);
    }

    /**
     * Binds the single parameter of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, TotalStats model) {
        statement.bindLong(1, model.id);
    }

    /**
     * ContentValues counterpart of bindToInsertStatement, without id, so an insert through these
     * values lets SQLite choose the key.
     */
    public final void bindToInsertValues(ContentValues contentValues, TotalStats model) {
        // Keys keep their backticks so they match the quoted column names used everywhere else in
        // this adapter.
        contentValues.put("`firstSampleTime`", model.firstSampleTime);
        SurveyBaseModel lastSample = model.lastSample;
        if (lastSample != null) {
            contentValues.put("`lastSample_id`", lastSample.id);
        } else {
            // putNull writes an explicit NULL entry instead of leaving the key out, so an update
            // through these values clears a stored reference rather than keeping the old one.
            contentValues.putNull("`lastSample_id`");
        }
        SurveyBaseModel lastSampleWithWifiData = model.lastSampleWithWifiData;
        if (lastSampleWithWifiData != null) {
            contentValues.put("`lastSampleWithWifiData_id`", lastSampleWithWifiData.id);
        } else {
            contentValues.putNull("`lastSampleWithWifiData_id`");
        }
        SurveyBaseModel lastSampleWithCellData = model.lastSampleWithCellData;
        if (lastSampleWithCellData != null) {
            contentValues.put("`lastSampleWithCellData_id`", lastSampleWithCellData.id);
        } else {
            contentValues.putNull("`lastSampleWithCellData_id`");
        }
        // Plain fields follow in table order with no null branch, mirroring bindToInsertStatement.
        contentValues.put("`lastSampleTime`", model.lastSampleTime);
        contentValues.put("`lastSampleWithWifiDataTime`", model.lastSampleWithWifiDataTime);
        contentValues.put("`lastSampleWithCellDataTime`", model.lastSampleWithCellDataTime);
        contentValues.put("`totalWifiTime`", model.totalWifiTime);
        contentValues.put("`totalCellTime`", model.totalCellTime);
        contentValues.put("`uniqueWifiAPs`", model.uniqueWifiAPs);
        contentValues.put("`uniqueGsmCells`", model.uniqueGsmCells);
        contentValues.put("`uniqueCdmaCells`", model.uniqueCdmaCells);
        contentValues.put("`uniqueWcdmaCells`", model.uniqueWcdmaCells);
        contentValues.put("`uniqueLteCells`", model.uniqueLteCells);
        contentValues.put("`uniqueNrCells`", model.uniqueNrCells);
        contentValues.put("`timeConnectedToWiFi`", model.timeConnectedToWiFi);
        contentValues.put("`timeOnGsm`", model.timeOnGsm);
        contentValues.put("`timeOnCdma`", model.timeOnCdma);
        contentValues.put("`timeOnWcdma`", model.timeOnWcdma);
        contentValues.put("`timeOnLte`", model.timeOnLte);
        contentValues.put("`timeOnNr`", model.timeOnNr);
        contentValues.put("`avgWifiConnectedDbm`", model.avgWifiConnectedDbm);
        contentValues.put("`avgGsmConnectedDbm`", model.avgGsmConnectedDbm);
        contentValues.put("`avgCdmaConnectedDbm`", model.avgCdmaConnectedDbm);
        contentValues.put("`avgWcdmaConnectedDbm`", model.avgWcdmaConnectedDbm);
        contentValues.put("`avgLteConnectedDbm`", model.avgLteConnectedDbm);
        contentValues.put("`avgNrConnectedDbm`", model.avgNrConnectedDbm);
        contentValues.put("`avgVisibleWifi`", model.avgVisibleWifi);
        contentValues.put("`avgVisibleGsm`", model.avgVisibleGsm);
        contentValues.put("`avgVisibleCdma`", model.avgVisibleCdma);
        contentValues.put("`avgVisibleWcdma`", model.avgVisibleWcdma);
        contentValues.put("`avgVisibleLte`", model.avgVisibleLte);
        contentValues.put("`avgVisibleNr`", model.avgVisibleNr);
        contentValues.put("`avgVisibleCells`", model.avgVisibleCells);
    }

    /**
     * Fills an existing model from the cursor's current row; the cursor must already be positioned
     * on that row, and the instance typically comes from newInstance.
     */
    public final void loadFromCursor(FlowCursor cursor, TotalStats model) {
        // getLongOrDefault returns 0 when the column is missing from the cursor or holds NULL, so
        // a partial projection leaves unselected fields at 0 instead of failing.
        model.id = cursor.getLongOrDefault("id");
        model.firstSampleTime = cursor.getLongOrDefault("firstSampleTime");
        // Foreign keys are loaded as stub samples holding only their id
        int index_lastSample_id = cursor.getColumnIndex("lastSample_id");
        // An index of -1 means the column was not selected; that case and a NULL value both yield
        // a null reference, and no Sample is created.
        if (index_lastSample_id == -1 || cursor.isNull(index_lastSample_id)) {
            model.lastSample = null;
        } else {
            // Every Sample field other than id keeps its constructor default until that Sample row
            // is loaded on its own.
            model.lastSample = new Sample();
            model.lastSample.id = cursor.getLong(index_lastSample_id);
        }
        int index_lastSampleWithWifiData_id = cursor.getColumnIndex("lastSampleWithWifiData_id");
        if (index_lastSampleWithWifiData_id == -1 || cursor.isNull(index_lastSampleWithWifiData_id)) {
            model.lastSampleWithWifiData = null;
        } else {
            model.lastSampleWithWifiData = new Sample();
            model.lastSampleWithWifiData.id = cursor.getLong(index_lastSampleWithWifiData_id);
        }
        int index_lastSampleWithCellData_id = cursor.getColumnIndex("lastSampleWithCellData_id");
        if (index_lastSampleWithCellData_id == -1 || cursor.isNull(index_lastSampleWithCellData_id)) {
            model.lastSampleWithCellData = null;
        } else {
            model.lastSampleWithCellData = new Sample();
            model.lastSampleWithCellData.id = cursor.getLong(index_lastSampleWithCellData_id);
        }
        model.lastSampleTime = cursor.getLongOrDefault("lastSampleTime");
        model.lastSampleWithWifiDataTime = cursor.getLongOrDefault("lastSampleWithWifiDataTime");
        model.lastSampleWithCellDataTime = cursor.getLongOrDefault("lastSampleWithCellDataTime");
        model.totalWifiTime = cursor.getLongOrDefault("totalWifiTime");
        model.totalCellTime = cursor.getLongOrDefault("totalCellTime");
        model.uniqueWifiAPs = cursor.getLongOrDefault("uniqueWifiAPs");
        model.uniqueGsmCells = cursor.getLongOrDefault("uniqueGsmCells");
        model.uniqueCdmaCells = cursor.getLongOrDefault("uniqueCdmaCells");
        model.uniqueWcdmaCells = cursor.getLongOrDefault("uniqueWcdmaCells");
        model.uniqueLteCells = cursor.getLongOrDefault("uniqueLteCells");
        model.uniqueNrCells = cursor.getLongOrDefault("uniqueNrCells");
        model.timeConnectedToWiFi = cursor.getLongOrDefault("timeConnectedToWiFi");
        model.timeOnGsm = cursor.getLongOrDefault("timeOnGsm");
        model.timeOnCdma = cursor.getLongOrDefault("timeOnCdma");
        model.timeOnWcdma = cursor.getLongOrDefault("timeOnWcdma");
        model.timeOnLte = cursor.getLongOrDefault("timeOnLte");
        model.timeOnNr = cursor.getLongOrDefault("timeOnNr");
        // Integer columns use getIntOrDefault, which likewise falls back to 0 for a missing or
        // NULL column.
        model.avgWifiConnectedDbm = cursor.getIntOrDefault("avgWifiConnectedDbm");
        model.avgGsmConnectedDbm = cursor.getIntOrDefault("avgGsmConnectedDbm");
        model.avgCdmaConnectedDbm = cursor.getIntOrDefault("avgCdmaConnectedDbm");
        model.avgWcdmaConnectedDbm = cursor.getIntOrDefault("avgWcdmaConnectedDbm");
        model.avgLteConnectedDbm = cursor.getIntOrDefault("avgLteConnectedDbm");
        model.avgNrConnectedDbm = cursor.getIntOrDefault("avgNrConnectedDbm");
        model.avgVisibleWifi = cursor.getIntOrDefault("avgVisibleWifi");
        model.avgVisibleGsm = cursor.getIntOrDefault("avgVisibleGsm");
        model.avgVisibleCdma = cursor.getIntOrDefault("avgVisibleCdma");
        model.avgVisibleWcdma = cursor.getIntOrDefault("avgVisibleWcdma");
        model.avgVisibleLte = cursor.getIntOrDefault("avgVisibleLte");
        model.avgVisibleNr = cursor.getIntOrDefault("avgVisibleNr");
        model.avgVisibleCells = cursor.getIntOrDefault("avgVisibleCells");
    }

    /**
     * Reports whether a row with the model's id is present in the table reached through the given
     * wrapper.
     */
    public final boolean exists(TotalStats model, DatabaseWrapper wrapper) {
        // A fresh model whose key has not been set yet has an id of 0 or below, so the answer is
        // false without querying.
        if (model.id <= 0) {
            return false;
        }
        // Looks for a stored row with this primary key
        Select queryDatabase = SQLite.selectCountOf();
        // SELECT COUNT(*) FROM the TotalStats table, narrowed to one id by the primary-key clause
        // on the next line.
        From queryBuilder = new From(queryDatabase, TotalStats.class);
        // hasData runs the count through the supplied wrapper and is true when the result is above
        // 0, as for a count of 1 when the id is stored.
        return queryBuilder.where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Fresh empty model that loadFromCursor then fills field by field when rows are read.
     */
    @Override
    public final TotalStats newInstance() {
        return new TotalStats();
    }
}
