/*
 * Maps DailyStats objects to and from rows of a SQLite table through DBFlow's ModelAdapter. Static
 * Property objects name each column for query building. The adapter methods copy model fields into
 * prepared statements or ContentValues and read them back from cursors. The three Sample
 * references are stored only as their id columns, and the boolean flags as 0 or 1. Each bind
 * method must keep its parameter positions in step with the SQL string it pairs with, and the
 * insert binder is reused with an offset for the statement that also carries id. Update, delete
 * and exists all locate the row by id, and updateAutoIncrement writes a newly generated id back
 * into the model.
 */
package net.fenrolia.surveyapp.data.models.stats;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import app.cell.Sample;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;

import database.QueryBuilder;


/**
 * The adapter has no instance fields of its own, so one instance can bind or load any number of
 * DailyStats objects one after another.
 */
public final class DailyStats_Table extends ModelAdapter<DailyStats> {
  /**
   * Primary key column; the creation query declares it INTEGER PRIMARY KEY AUTOINCREMENT, so
   * SQLite assigns it whenever an insert leaves it out, and loadFromCursor reads it back as a
   * long.
   */
  public static final Property id = new Property(DailyStats.class, "id");

  /**
   * Read back with getLongOrDefault like the other time columns; it is also the only column of
   * index_lastSampleTimeIndex below.
   */
  public static final Property firstSampleTime = new Property(DailyStats.class, "firstSampleTime");

  /**
   * Holds only the id of the referenced Sample, never the Sample's other data; a null reference in
   * the model is written as SQL NULL and comes back from the cursor as a null field.
   */
  public static final Property lastSample_id = new Property(DailyStats.class, "lastSample_id");

  /**
   * Same id-only scheme as lastSample_id, with its own foreign key to the Sample table in the
   * creation query.
   */
  public static final Property lastSampleWithWifiData_id = new Property(DailyStats.class, "lastSampleWithWifiData_id");

  /**
   * Third Sample reference, stored and loaded exactly like the two above; each of the three can be
   * null on its own.
   */
  public static final Property lastSampleWithCellData_id = new Property(DailyStats.class, "lastSampleWithCellData_id");

  /**
   * Timestamp columns are INTEGER in the table and are read with getLongOrDefault, so a NULL
   * stored value reaches the model as 0.
   */
  public static final Property lastSampleTime = new Property(DailyStats.class, "lastSampleTime");

  public static final Property lastSampleWithWifiDataTime = new Property(DailyStats.class, "lastSampleWithWifiDataTime");

  /**
   * Boolean flag stored as 1 or 0; loadFromCursor turns a NULL or absent column into false, so
   * false cannot be told apart from no value.
   */
  public static final Property lastSampleWithWifiDataConnected = new Property(DailyStats.class, "lastSampleWithWifiDataConnected");

  /**
   * Signal strength columns are bound with bindLong but read back through getIntOrDefault, so they
   * come out of the cursor as int values.
   */
  public static final Property lastSampleWithWifiDataConnectedSignalStrength = new Property(DailyStats.class, "lastSampleWithWifiDataConnectedSignalStrength");

  public static final Property lastSampleWithCellDataTime = new Property(DailyStats.class, "lastSampleWithCellDataTime");

  public static final Property lastSampleWithCellDataGsmSignalStrength = new Property(DailyStats.class, "lastSampleWithCellDataGsmSignalStrength");

  public static final Property lastSampleWithCellDataCdmaSignalStrength = new Property(DailyStats.class, "lastSampleWithCellDataCdmaSignalStrength");

  public static final Property lastSampleWithCellDataWcdmaSignalStrength = new Property(DailyStats.class, "lastSampleWithCellDataWcdmaSignalStrength");

  public static final Property lastSampleWithCellDataLteSignalStrength = new Property(DailyStats.class, "lastSampleWithCellDataLteSignalStrength");

  public static final Property lastSampleWithCellDataNrSignalStrength = new Property(DailyStats.class, "lastSampleWithCellDataNrSignalStrength");

  /**
   * Five flags, one per radio technology, each stored as 1 or 0 and read as false when NULL;
   * nothing in this adapter forces at most one of them to be true.
   */
  public static final Property lastSampleWithCellDataOnGsm = new Property(DailyStats.class, "lastSampleWithCellDataOnGsm");

  public static final Property lastSampleWithCellDataOnCdma = new Property(DailyStats.class, "lastSampleWithCellDataOnCdma");

  public static final Property lastSampleWithCellDataOnWcdma = new Property(DailyStats.class, "lastSampleWithCellDataOnWcdma");

  public static final Property lastSampleWithCellDataOnLte = new Property(DailyStats.class, "lastSampleWithCellDataOnLte");

  public static final Property lastSampleWithCellDataOnNr = new Property(DailyStats.class, "lastSampleWithCellDataOnNr");

  /**
   * Counter columns from here through newNrCells are read with getLongOrDefault, so a NULL becomes
   * 0, which looks the same as a real zero count.
   */
  public static final Property samplesCollected = new Property(DailyStats.class, "samplesCollected");

  public static final Property samplesQueued = new Property(DailyStats.class, "samplesQueued");

  public static final Property samplesSkipped = new Property(DailyStats.class, "samplesSkipped");

  public static final Property uniqueWifiAPs = new Property(DailyStats.class, "uniqueWifiAPs");

  public static final Property uniqueGsmCells = new Property(DailyStats.class, "uniqueGsmCells");

  public static final Property uniqueCdmaCells = new Property(DailyStats.class, "uniqueCdmaCells");

  public static final Property uniqueWcdmaCells = new Property(DailyStats.class, "uniqueWcdmaCells");

  public static final Property uniqueLteCells = new Property(DailyStats.class, "uniqueLteCells");

  public static final Property uniqueNrCells = new Property(DailyStats.class, "uniqueNrCells");

  public static final Property newWifiAPs = new Property(DailyStats.class, "newWifiAPs");

  public static final Property newGsmCells = new Property(DailyStats.class, "newGsmCells");

  public static final Property newCdmaCells = new Property(DailyStats.class, "newCdmaCells");

  public static final Property newWcdmaCells = new Property(DailyStats.class, "newWcdmaCells");

  public static final Property newLteCells = new Property(DailyStats.class, "newLteCells");

  public static final Property newNrCells = new Property(DailyStats.class, "newNrCells");

  /**
   * Duration columns are copied as they are, with no unit conversion anywhere in this adapter, so
   * the table stores whatever unit the model fields hold.
   */
  public static final Property totalWifiTime = new Property(DailyStats.class, "totalWifiTime");

  public static final Property totalCellTime = new Property(DailyStats.class, "totalCellTime");

  public static final Property timeConnectedToWiFi = new Property(DailyStats.class, "timeConnectedToWiFi");

  public static final Property timeOnGsm = new Property(DailyStats.class, "timeOnGsm");

  public static final Property timeOnCdma = new Property(DailyStats.class, "timeOnCdma");

  public static final Property timeOnWcdma = new Property(DailyStats.class, "timeOnWcdma");

  public static final Property timeOnLte = new Property(DailyStats.class, "timeOnLte");

  public static final Property timeOnNr = new Property(DailyStats.class, "timeOnNr");

  /**
   * Average columns from here to the end of the list are read back through getIntOrDefault, so
   * each comes out as an int.
   */
  public static final Property avgWifiConnectedDbm = new Property(DailyStats.class, "avgWifiConnectedDbm");

  public static final Property avgGsmConnectedDbm = new Property(DailyStats.class, "avgGsmConnectedDbm");

  public static final Property avgCdmaConnectedDbm = new Property(DailyStats.class, "avgCdmaConnectedDbm");

  public static final Property avgWcdmaConnectedDbm = new Property(DailyStats.class, "avgWcdmaConnectedDbm");

  public static final Property avgLteConnectedDbm = new Property(DailyStats.class, "avgLteConnectedDbm");

  public static final Property avgNrConnectedDbm = new Property(DailyStats.class, "avgNrConnectedDbm");

  /**
   * avgVisibleCells is its own column; nothing in this adapter computes it from the per-technology
   * visible averages, so it is only as consistent with them as the model makes it.
   */
  public static final Property avgVisibleWifi = new Property(DailyStats.class, "avgVisibleWifi");

  public static final Property avgVisibleGsm = new Property(DailyStats.class, "avgVisibleGsm");

  public static final Property avgVisibleCdma = new Property(DailyStats.class, "avgVisibleCdma");

  public static final Property avgVisibleWcdma = new Property(DailyStats.class, "avgVisibleWcdma");

  public static final Property avgVisibleLte = new Property(DailyStats.class, "avgVisibleLte");

  public static final Property avgVisibleNr = new Property(DailyStats.class, "avgVisibleNr");

  public static final Property avgVisibleCells = new Property(DailyStats.class, "avgVisibleCells");

  /**
   * Ordered exactly like the columns of getCompiledStatementQuery: id first, then the 55 data
   * columns in insert order. A new column has to be added here, to getProperty, to every SQL
   * string, to all four binders and to loadFromCursor, with matching positions everywhere, or
   * values land in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,firstSampleTime,lastSample_id,lastSampleWithWifiData_id,lastSampleWithCellData_id,lastSampleTime,lastSampleWithWifiDataTime,lastSampleWithWifiDataConnected,lastSampleWithWifiDataConnectedSignalStrength,lastSampleWithCellDataTime,lastSampleWithCellDataGsmSignalStrength,lastSampleWithCellDataCdmaSignalStrength,lastSampleWithCellDataWcdmaSignalStrength,lastSampleWithCellDataLteSignalStrength,lastSampleWithCellDataNrSignalStrength,lastSampleWithCellDataOnGsm,lastSampleWithCellDataOnCdma,lastSampleWithCellDataOnWcdma,lastSampleWithCellDataOnLte,lastSampleWithCellDataOnNr,samplesCollected,samplesQueued,samplesSkipped,uniqueWifiAPs,uniqueGsmCells,uniqueCdmaCells,uniqueWcdmaCells,uniqueLteCells,uniqueNrCells,newWifiAPs,newGsmCells,newCdmaCells,newWcdmaCells,newLteCells,newNrCells,totalWifiTime,totalCellTime,timeConnectedToWiFi,timeOnGsm,timeOnCdma,timeOnWcdma,timeOnLte,timeOnNr,avgWifiConnectedDbm,avgGsmConnectedDbm,avgCdmaConnectedDbm,avgWcdmaConnectedDbm,avgLteConnectedDbm,avgNrConnectedDbm,avgVisibleWifi,avgVisibleGsm,avgVisibleCdma,avgVisibleWcdma,avgVisibleLte,avgVisibleNr,avgVisibleCells};

  /**
   * Index description named lastSampleTimeIndex whose single column is firstSampleTime;
   * getCreationQuery does not create it, so it only takes effect through code that uses this
   * property.
   */
  public static final IndexProperty index_lastSampleTimeIndex = new IndexProperty("lastSampleTimeIndex", DailyStats.class, firstSampleTime);

  /**
   * The database definition goes straight to the base class; this class keeps no reference of its
   * own.
   */
  public DailyStats_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DailyStats> getModelClass() {
    return DailyStats.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so it can be placed directly into SQL; the SQL strings below hard-code the
    // same quoted name, so renaming the table means changing all of them.
    return "`DailyStats`";
  }

  /**
   * Looks up the static Property for a column name. The switch labels are all backtick-quoted, so
   * a plain name only matches if QueryBuilder.quoteName returns it in that form; for example, if
   * it turns samplesQueued into `samplesQueued`, the samplesQueued property is returned. The
   * string switch compares exactly, so a difference in case misses every label.
   */
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteName(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`firstSampleTime`": {
        return firstSampleTime;
      }
      case "`lastSample_id`": {
        return lastSample_id;
      }
      case "`lastSampleWithWifiData_id`": {
        return lastSampleWithWifiData_id;
      }
      case "`lastSampleWithCellData_id`": {
        return lastSampleWithCellData_id;
      }
      case "`lastSampleTime`": {
        return lastSampleTime;
      }
      case "`lastSampleWithWifiDataTime`": {
        return lastSampleWithWifiDataTime;
      }
      case "`lastSampleWithWifiDataConnected`": {
        return lastSampleWithWifiDataConnected;
      }
      case "`lastSampleWithWifiDataConnectedSignalStrength`": {
        return lastSampleWithWifiDataConnectedSignalStrength;
      }
      case "`lastSampleWithCellDataTime`": {
        return lastSampleWithCellDataTime;
      }
      case "`lastSampleWithCellDataGsmSignalStrength`": {
        return lastSampleWithCellDataGsmSignalStrength;
      }
      case "`lastSampleWithCellDataCdmaSignalStrength`": {
        return lastSampleWithCellDataCdmaSignalStrength;
      }
      case "`lastSampleWithCellDataWcdmaSignalStrength`": {
        return lastSampleWithCellDataWcdmaSignalStrength;
      }
      case "`lastSampleWithCellDataLteSignalStrength`": {
        return lastSampleWithCellDataLteSignalStrength;
      }
      case "`lastSampleWithCellDataNrSignalStrength`": {
        return lastSampleWithCellDataNrSignalStrength;
      }
      case "`lastSampleWithCellDataOnGsm`": {
        return lastSampleWithCellDataOnGsm;
      }
      case "`lastSampleWithCellDataOnCdma`": {
        return lastSampleWithCellDataOnCdma;
      }
      case "`lastSampleWithCellDataOnWcdma`": {
        return lastSampleWithCellDataOnWcdma;
      }
      case "`lastSampleWithCellDataOnLte`": {
        return lastSampleWithCellDataOnLte;
      }
      case "`lastSampleWithCellDataOnNr`": {
        return lastSampleWithCellDataOnNr;
      }
      case "`samplesCollected`": {
        return samplesCollected;
      }
      case "`samplesQueued`": {
        return samplesQueued;
      }
      case "`samplesSkipped`": {
        return samplesSkipped;
      }
      case "`uniqueWifiAPs`": {
        return uniqueWifiAPs;
      }
      case "`uniqueGsmCells`": {
        return uniqueGsmCells;
      }
      case "`uniqueCdmaCells`": {
        return uniqueCdmaCells;
      }
      case "`uniqueWcdmaCells`": {
        return uniqueWcdmaCells;
      }
      case "`uniqueLteCells`": {
        return uniqueLteCells;
      }
      case "`uniqueNrCells`": {
        return uniqueNrCells;
      }
      case "`newWifiAPs`": {
        return newWifiAPs;
      }
      case "`newGsmCells`": {
        return newGsmCells;
      }
      case "`newCdmaCells`": {
        return newCdmaCells;
      }
      case "`newWcdmaCells`": {
        return newWcdmaCells;
      }
      case "`newLteCells`": {
        return newLteCells;
      }
      case "`newNrCells`": {
        return newNrCells;
      }
      case "`totalWifiTime`": {
        return totalWifiTime;
      }
      case "`totalCellTime`": {
        return totalCellTime;
      }
      case "`timeConnectedToWiFi`": {
        return timeConnectedToWiFi;
      }
      case "`timeOnGsm`": {
        return timeOnGsm;
      }
      case "`timeOnCdma`": {
        return timeOnCdma;
      }
      case "`timeOnWcdma`": {
        return timeOnWcdma;
      }
      case "`timeOnLte`": {
        return timeOnLte;
      }
      case "`timeOnNr`": {
        return timeOnNr;
      }
      case "`avgWifiConnectedDbm`": {
        return avgWifiConnectedDbm;
      }
      case "`avgGsmConnectedDbm`": {
        return avgGsmConnectedDbm;
      }
      case "`avgCdmaConnectedDbm`": {
        return avgCdmaConnectedDbm;
      }
      case "`avgWcdmaConnectedDbm`": {
        return avgWcdmaConnectedDbm;
      }
      case "`avgLteConnectedDbm`": {
        return avgLteConnectedDbm;
      }
      case "`avgNrConnectedDbm`": {
        return avgNrConnectedDbm;
      }
      case "`avgVisibleWifi`": {
        return avgVisibleWifi;
      }
      case "`avgVisibleGsm`": {
        return avgVisibleGsm;
      }
      case "`avgVisibleCdma`": {
        return avgVisibleCdma;
      }
      case "`avgVisibleWcdma`": {
        return avgVisibleWcdma;
      }
      case "`avgVisibleLte`": {
        return avgVisibleLte;
      }
      case "`avgVisibleNr`": {
        return avgVisibleNr;
      }
      case "`avgVisibleCells`": {
        return avgVisibleCells;
      }
      // Unknown names throw IllegalArgumentException instead of returning null, so a caller never
      // gets a null Property from this method.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Returned without backticks, unlike the case labels in getProperty and the keys used in the
   * ContentValues binders.
   */
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * CREATE TABLE IF NOT EXISTS makes a repeat call change nothing, even when the column list here
   * differs from a table already on disk. The Sample table name is fetched from FlowManager each
   * time the string is built, so the Sample model must already be known to FlowManager. All three
   * foreign keys use NO ACTION on update and delete, so nothing cascades into these rows when a
   * Sample row changes or is removed.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DailyStats`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstSampleTime` INTEGER, `lastSample_id` INTEGER, `lastSampleWithWifiData_id` INTEGER, `lastSampleWithCellData_id` INTEGER, `lastSampleTime` INTEGER, `lastSampleWithWifiDataTime` INTEGER, `lastSampleWithWifiDataConnected` INTEGER, `lastSampleWithWifiDataConnectedSignalStrength` INTEGER, `lastSampleWithCellDataTime` INTEGER, `lastSampleWithCellDataGsmSignalStrength` INTEGER, `lastSampleWithCellDataCdmaSignalStrength` INTEGER, `lastSampleWithCellDataWcdmaSignalStrength` INTEGER, `lastSampleWithCellDataLteSignalStrength` INTEGER, `lastSampleWithCellDataNrSignalStrength` INTEGER, `lastSampleWithCellDataOnGsm` INTEGER, `lastSampleWithCellDataOnCdma` INTEGER, `lastSampleWithCellDataOnWcdma` INTEGER, `lastSampleWithCellDataOnLte` INTEGER, `lastSampleWithCellDataOnNr` INTEGER, `samplesCollected` INTEGER, `samplesQueued` INTEGER, `samplesSkipped` INTEGER, `uniqueWifiAPs` INTEGER, `uniqueGsmCells` INTEGER, `uniqueCdmaCells` INTEGER, `uniqueWcdmaCells` INTEGER, `uniqueLteCells` INTEGER, `uniqueNrCells` INTEGER, `newWifiAPs` INTEGER, `newGsmCells` INTEGER, `newCdmaCells` INTEGER, `newWcdmaCells` INTEGER, `newLteCells` INTEGER, `newNrCells` INTEGER, `totalWifiTime` INTEGER, `totalCellTime` INTEGER, `timeConnectedToWiFi` INTEGER, `timeOnGsm` INTEGER, `timeOnCdma` INTEGER, `timeOnWcdma` INTEGER, `timeOnLte` INTEGER, `timeOnNr` INTEGER, `avgWifiConnectedDbm` INTEGER, `avgGsmConnectedDbm` INTEGER, `avgCdmaConnectedDbm` INTEGER, `avgWcdmaConnectedDbm` INTEGER, `avgLteConnectedDbm` INTEGER, `avgNrConnectedDbm` INTEGER, `avgVisibleWifi` INTEGER, `avgVisibleGsm` INTEGER, `avgVisibleCdma` INTEGER, `avgVisibleWcdma` INTEGER, `avgVisibleLte` INTEGER, `avgVisibleNr` INTEGER, `avgVisibleCells` INTEGER, FOREIGN KEY(`lastSample_id`) REFERENCES "+ FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`lastSampleWithWifiData_id`) REFERENCES "+ FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`lastSampleWithCellData_id`) REFERENCES "+ FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, DailyStats model, int start) {
    statement.bindLong(1 + start, model.firstSampleTime);
    // A null Sample binds SQL NULL; otherwise only its id is bound, so the Sample object must
    // already carry the id of the row it stands for.
    if (model.lastSample != null) {
      statement.bindLong(2 + start, model.lastSample.id);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.lastSampleWithWifiData != null) {
      statement.bindLong(3 + start, model.lastSampleWithWifiData.id);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.lastSampleWithCellData != null) {
      statement.bindLong(4 + start, model.lastSampleWithCellData.id);
    } else {
      statement.bindNull(4 + start);
    }
    // From here every position is a fixed offset from start, with no gaps, so inserting a binding
    // in the middle shifts every later field onto the wrong column.
    statement.bindLong(5 + start, model.lastSampleTime);
    statement.bindLong(6 + start, model.lastSampleWithWifiDataTime);
    // Booleans are bound as 1L or 0L; loadFromCursor turns them back into booleans with
    // getBoolean.
    statement.bindLong(7 + start, model.lastSampleWithWifiDataConnected ? 1L : 0L);
    statement.bindLong(8 + start, model.lastSampleWithWifiDataConnectedSignalStrength);
    statement.bindLong(9 + start, model.lastSampleWithCellDataTime);
    statement.bindLong(10 + start, model.lastSampleWithCellDataGsmSignalStrength);
    statement.bindLong(11 + start, model.lastSampleWithCellDataCdmaSignalStrength);
    statement.bindLong(12 + start, model.lastSampleWithCellDataWcdmaSignalStrength);
    statement.bindLong(13 + start, model.lastSampleWithCellDataLteSignalStrength);
    statement.bindLong(14 + start, model.lastSampleWithCellDataNrSignalStrength);
    statement.bindLong(15 + start, model.lastSampleWithCellDataOnGsm ? 1L : 0L);
    statement.bindLong(16 + start, model.lastSampleWithCellDataOnCdma ? 1L : 0L);
    statement.bindLong(17 + start, model.lastSampleWithCellDataOnWcdma ? 1L : 0L);
    statement.bindLong(18 + start, model.lastSampleWithCellDataOnLte ? 1L : 0L);
    statement.bindLong(19 + start, model.lastSampleWithCellDataOnNr ? 1L : 0L);
    // Counts, times and averages are passed straight to bindLong; int-valued fields are widened to
    // long without any change in value.
    statement.bindLong(20 + start, model.samplesCollected);
    statement.bindLong(21 + start, model.samplesQueued);
    statement.bindLong(22 + start, model.samplesSkipped);
    statement.bindLong(23 + start, model.uniqueWifiAPs);
    statement.bindLong(24 + start, model.uniqueGsmCells);
    statement.bindLong(25 + start, model.uniqueCdmaCells);
    statement.bindLong(26 + start, model.uniqueWcdmaCells);
    statement.bindLong(27 + start, model.uniqueLteCells);
    statement.bindLong(28 + start, model.uniqueNrCells);
    statement.bindLong(29 + start, model.newWifiAPs);
    statement.bindLong(30 + start, model.newGsmCells);
    statement.bindLong(31 + start, model.newCdmaCells);
    statement.bindLong(32 + start, model.newWcdmaCells);
    statement.bindLong(33 + start, model.newLteCells);
    statement.bindLong(34 + start, model.newNrCells);
    statement.bindLong(35 + start, model.totalWifiTime);
    statement.bindLong(36 + start, model.totalCellTime);
    statement.bindLong(37 + start, model.timeConnectedToWiFi);
    statement.bindLong(38 + start, model.timeOnGsm);
    statement.bindLong(39 + start, model.timeOnCdma);
    statement.bindLong(40 + start, model.timeOnWcdma);
    statement.bindLong(41 + start, model.timeOnLte);
    statement.bindLong(42 + start, model.timeOnNr);
    statement.bindLong(43 + start, model.avgWifiConnectedDbm);
    statement.bindLong(44 + start, model.avgGsmConnectedDbm);
    statement.bindLong(45 + start, model.avgCdmaConnectedDbm);
    statement.bindLong(46 + start, model.avgWcdmaConnectedDbm);
    statement.bindLong(47 + start, model.avgLteConnectedDbm);
    statement.bindLong(48 + start, model.avgNrConnectedDbm);
    statement.bindLong(49 + start, model.avgVisibleWifi);
    statement.bindLong(50 + start, model.avgVisibleGsm);
    statement.bindLong(51 + start, model.avgVisibleCdma);
    statement.bindLong(52 + start, model.avgVisibleWcdma);
    statement.bindLong(53 + start, model.avgVisibleLte);
    statement.bindLong(54 + start, model.avgVisibleNr);
    statement.bindLong(55 + start, model.avgVisibleCells);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, DailyStats model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.firstSampleTime);
    // Same null handling as the insert binder, one position later because id takes position 1
    // here.
    if (model.lastSample != null) {
      statement.bindLong(3, model.lastSample.id);
    } else {
      statement.bindNull(3);
    }
    if (model.lastSampleWithWifiData != null) {
      statement.bindLong(4, model.lastSampleWithWifiData.id);
    } else {
      statement.bindNull(4);
    }
    if (model.lastSampleWithCellData != null) {
      statement.bindLong(5, model.lastSampleWithCellData.id);
    } else {
      statement.bindNull(5);
    }
    // Positions in this method run one ahead of the insert binder with start 0; for example,
    // lastSampleTime is 5 there and 6 here.
    statement.bindLong(6, model.lastSampleTime);
    statement.bindLong(7, model.lastSampleWithWifiDataTime);
    statement.bindLong(8, model.lastSampleWithWifiDataConnected ? 1L : 0L);
    statement.bindLong(9, model.lastSampleWithWifiDataConnectedSignalStrength);
    statement.bindLong(10, model.lastSampleWithCellDataTime);
    statement.bindLong(11, model.lastSampleWithCellDataGsmSignalStrength);
    statement.bindLong(12, model.lastSampleWithCellDataCdmaSignalStrength);
    statement.bindLong(13, model.lastSampleWithCellDataWcdmaSignalStrength);
    statement.bindLong(14, model.lastSampleWithCellDataLteSignalStrength);
    statement.bindLong(15, model.lastSampleWithCellDataNrSignalStrength);
    statement.bindLong(16, model.lastSampleWithCellDataOnGsm ? 1L : 0L);
    statement.bindLong(17, model.lastSampleWithCellDataOnCdma ? 1L : 0L);
    statement.bindLong(18, model.lastSampleWithCellDataOnWcdma ? 1L : 0L);
    statement.bindLong(19, model.lastSampleWithCellDataOnLte ? 1L : 0L);
    statement.bindLong(20, model.lastSampleWithCellDataOnNr ? 1L : 0L);
    statement.bindLong(21, model.samplesCollected);
    statement.bindLong(22, model.samplesQueued);
    statement.bindLong(23, model.samplesSkipped);
    statement.bindLong(24, model.uniqueWifiAPs);
    statement.bindLong(25, model.uniqueGsmCells);
    statement.bindLong(26, model.uniqueCdmaCells);
    statement.bindLong(27, model.uniqueWcdmaCells);
    statement.bindLong(28, model.uniqueLteCells);
    statement.bindLong(29, model.uniqueNrCells);
    statement.bindLong(30, model.newWifiAPs);
    statement.bindLong(31, model.newGsmCells);
    statement.bindLong(32, model.newCdmaCells);
    statement.bindLong(33, model.newWcdmaCells);
    statement.bindLong(34, model.newLteCells);
    statement.bindLong(35, model.newNrCells);
    statement.bindLong(36, model.totalWifiTime);
    statement.bindLong(37, model.totalCellTime);
    statement.bindLong(38, model.timeConnectedToWiFi);
    statement.bindLong(39, model.timeOnGsm);
    statement.bindLong(40, model.timeOnCdma);
    statement.bindLong(41, model.timeOnWcdma);
    statement.bindLong(42, model.timeOnLte);
    statement.bindLong(43, model.timeOnNr);
    statement.bindLong(44, model.avgWifiConnectedDbm);
    statement.bindLong(45, model.avgGsmConnectedDbm);
    statement.bindLong(46, model.avgCdmaConnectedDbm);
    statement.bindLong(47, model.avgWcdmaConnectedDbm);
    statement.bindLong(48, model.avgLteConnectedDbm);
    statement.bindLong(49, model.avgNrConnectedDbm);
    statement.bindLong(50, model.avgVisibleWifi);
    statement.bindLong(51, model.avgVisibleGsm);
    statement.bindLong(52, model.avgVisibleCdma);
    statement.bindLong(53, model.avgVisibleWcdma);
    statement.bindLong(54, model.avgVisibleLte);
    statement.bindLong(55, model.avgVisibleNr);
    statement.bindLong(56, model.avgVisibleCells);
    // Second binding of id, read by the WHERE clause, so it alone decides which row the update
    // changes.
    statement.bindLong(57, model.id);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, DailyStats model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DailyStats`(`id`,`firstSampleTime`,`lastSample_id`,`lastSampleWithWifiData_id`,`lastSampleWithCellData_id`,`lastSampleTime`,`lastSampleWithWifiDataTime`,`lastSampleWithWifiDataConnected`,`lastSampleWithWifiDataConnectedSignalStrength`,`lastSampleWithCellDataTime`,`lastSampleWithCellDataGsmSignalStrength`,`lastSampleWithCellDataCdmaSignalStrength`,`lastSampleWithCellDataWcdmaSignalStrength`,`lastSampleWithCellDataLteSignalStrength`,`lastSampleWithCellDataNrSignalStrength`,`lastSampleWithCellDataOnGsm`,`lastSampleWithCellDataOnCdma`,`lastSampleWithCellDataOnWcdma`,`lastSampleWithCellDataOnLte`,`lastSampleWithCellDataOnNr`,`samplesCollected`,`samplesQueued`,`samplesSkipped`,`uniqueWifiAPs`,`uniqueGsmCells`,`uniqueCdmaCells`,`uniqueWcdmaCells`,`uniqueLteCells`,`uniqueNrCells`,`newWifiAPs`,`newGsmCells`,`newCdmaCells`,`newWcdmaCells`,`newLteCells`,`newNrCells`,`totalWifiTime`,`totalCellTime`,`timeConnectedToWiFi`,`timeOnGsm`,`timeOnCdma`,`timeOnWcdma`,`timeOnLte`,`timeOnNr`,`avgWifiConnectedDbm`,`avgGsmConnectedDbm`,`avgCdmaConnectedDbm`,`avgWcdmaConnectedDbm`,`avgLteConnectedDbm`,`avgNrConnectedDbm`,`avgVisibleWifi`,`avgVisibleGsm`,`avgVisibleCdma`,`avgVisibleWcdma`,`avgVisibleLte`,`avgVisibleNr`,`avgVisibleCells`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DailyStats` SET `id`=?,`firstSampleTime`=?,`lastSample_id`=?,`lastSampleWithWifiData_id`=?,`lastSampleWithCellData_id`=?,`lastSampleTime`=?,`lastSampleWithWifiDataTime`=?,`lastSampleWithWifiDataConnected`=?,`lastSampleWithWifiDataConnectedSignalStrength`=?,`lastSampleWithCellDataTime`=?,`lastSampleWithCellDataGsmSignalStrength`=?,`lastSampleWithCellDataCdmaSignalStrength`=?,`lastSampleWithCellDataWcdmaSignalStrength`=?,`lastSampleWithCellDataLteSignalStrength`=?,`lastSampleWithCellDataNrSignalStrength`=?,`lastSampleWithCellDataOnGsm`=?,`lastSampleWithCellDataOnCdma`=?,`lastSampleWithCellDataOnWcdma`=?,`lastSampleWithCellDataOnLte`=?,`lastSampleWithCellDataOnNr`=?,`samplesCollected`=?,`samplesQueued`=?,`samplesSkipped`=?,`uniqueWifiAPs`=?,`uniqueGsmCells`=?,`uniqueCdmaCells`=?,`uniqueWcdmaCells`=?,`uniqueLteCells`=?,`uniqueNrCells`=?,`newWifiAPs`=?,`newGsmCells`=?,`newCdmaCells`=?,`newWcdmaCells`=?,`newLteCells`=?,`newNrCells`=?,`totalWifiTime`=?,`totalCellTime`=?,`timeConnectedToWiFi`=?,`timeOnGsm`=?,`timeOnCdma`=?,`timeOnWcdma`=?,`timeOnLte`=?,`timeOnNr`=?,`avgWifiConnectedDbm`=?,`avgGsmConnectedDbm`=?,`avgCdmaConnectedDbm`=?,`avgWcdmaConnectedDbm`=?,`avgLteConnectedDbm`=?,`avgNrConnectedDbm`=?,`avgVisibleWifi`=?,`avgVisibleGsm`=?,`avgVisibleCdma`=?,`avgVisibleWcdma`=?,`avgVisibleLte`=?,`avgVisibleNr`=?,`avgVisibleCells`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DailyStats`(`firstSampleTime`,`lastSample_id`,`lastSampleWithWifiData_id`,`lastSampleWithCellData_id`,`lastSampleTime`,`lastSampleWithWifiDataTime`,`lastSampleWithWifiDataConnected`,`lastSampleWithWifiDataConnectedSignalStrength`,`lastSampleWithCellDataTime`,`lastSampleWithCellDataGsmSignalStrength`,`lastSampleWithCellDataCdmaSignalStrength`,`lastSampleWithCellDataWcdmaSignalStrength`,`lastSampleWithCellDataLteSignalStrength`,`lastSampleWithCellDataNrSignalStrength`,`lastSampleWithCellDataOnGsm`,`lastSampleWithCellDataOnCdma`,`lastSampleWithCellDataOnWcdma`,`lastSampleWithCellDataOnLte`,`lastSampleWithCellDataOnNr`,`samplesCollected`,`samplesQueued`,`samplesSkipped`,`uniqueWifiAPs`,`uniqueGsmCells`,`uniqueCdmaCells`,`uniqueWcdmaCells`,`uniqueLteCells`,`uniqueNrCells`,`newWifiAPs`,`newGsmCells`,`newCdmaCells`,`newWcdmaCells`,`newLteCells`,`newNrCells`,`totalWifiTime`,`totalCellTime`,`timeConnectedToWiFi`,`timeOnGsm`,`timeOnCdma`,`timeOnWcdma`,`timeOnLte`,`timeOnNr`,`avgWifiConnectedDbm`,`avgGsmConnectedDbm`,`avgCdmaConnectedDbm`,`avgWcdmaConnectedDbm`,`avgLteConnectedDbm`,`avgNrConnectedDbm`,`avgVisibleWifi`,`avgVisibleGsm`,`avgVisibleCdma`,`avgVisibleWcdma`,`avgVisibleLte`,`avgVisibleNr`,`avgVisibleCells`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Key-only delete, bound by bindToDeleteStatement.
    return "DELETE FROM `DailyStats` WHERE `id`=?";
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, DailyStats model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public void bindToContentValues(ContentValues values, DailyStats model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public void bindToInsertValues(ContentValues values, DailyStats model) {
    values.put("`firstSampleTime`", model.firstSampleTime);
    // Only the referenced Sample's id is copied, just as in the statement binders.
    if (model.lastSample != null) {
      values.put("`lastSample_id`", model.lastSample.id);
    } else {
      values.putNull("`lastSample_id`");
    }
    if (model.lastSampleWithWifiData != null) {
      values.put("`lastSampleWithWifiData_id`", model.lastSampleWithWifiData.id);
    } else {
      values.putNull("`lastSampleWithWifiData_id`");
    }
    if (model.lastSampleWithCellData != null) {
      values.put("`lastSampleWithCellData_id`", model.lastSampleWithCellData.id);
    } else {
      values.putNull("`lastSampleWithCellData_id`");
    }
    values.put("`lastSampleTime`", model.lastSampleTime);
    values.put("`lastSampleWithWifiDataTime`", model.lastSampleWithWifiDataTime);
    // Booleans go in as int 1 or 0 here rather than the long the statement binders use; SQLite
    // stores either as the same INTEGER value.
    values.put("`lastSampleWithWifiDataConnected`", model.lastSampleWithWifiDataConnected ? 1 : 0);
    values.put("`lastSampleWithWifiDataConnectedSignalStrength`", model.lastSampleWithWifiDataConnectedSignalStrength);
    values.put("`lastSampleWithCellDataTime`", model.lastSampleWithCellDataTime);
    values.put("`lastSampleWithCellDataGsmSignalStrength`", model.lastSampleWithCellDataGsmSignalStrength);
    values.put("`lastSampleWithCellDataCdmaSignalStrength`", model.lastSampleWithCellDataCdmaSignalStrength);
    values.put("`lastSampleWithCellDataWcdmaSignalStrength`", model.lastSampleWithCellDataWcdmaSignalStrength);
    values.put("`lastSampleWithCellDataLteSignalStrength`", model.lastSampleWithCellDataLteSignalStrength);
    values.put("`lastSampleWithCellDataNrSignalStrength`", model.lastSampleWithCellDataNrSignalStrength);
    values.put("`lastSampleWithCellDataOnGsm`", model.lastSampleWithCellDataOnGsm ? 1 : 0);
    values.put("`lastSampleWithCellDataOnCdma`", model.lastSampleWithCellDataOnCdma ? 1 : 0);
    values.put("`lastSampleWithCellDataOnWcdma`", model.lastSampleWithCellDataOnWcdma ? 1 : 0);
    values.put("`lastSampleWithCellDataOnLte`", model.lastSampleWithCellDataOnLte ? 1 : 0);
    values.put("`lastSampleWithCellDataOnNr`", model.lastSampleWithCellDataOnNr ? 1 : 0);
    values.put("`samplesCollected`", model.samplesCollected);
    values.put("`samplesQueued`", model.samplesQueued);
    values.put("`samplesSkipped`", model.samplesSkipped);
    values.put("`uniqueWifiAPs`", model.uniqueWifiAPs);
    values.put("`uniqueGsmCells`", model.uniqueGsmCells);
    values.put("`uniqueCdmaCells`", model.uniqueCdmaCells);
    values.put("`uniqueWcdmaCells`", model.uniqueWcdmaCells);
    values.put("`uniqueLteCells`", model.uniqueLteCells);
    values.put("`uniqueNrCells`", model.uniqueNrCells);
    values.put("`newWifiAPs`", model.newWifiAPs);
    values.put("`newGsmCells`", model.newGsmCells);
    values.put("`newCdmaCells`", model.newCdmaCells);
    values.put("`newWcdmaCells`", model.newWcdmaCells);
    values.put("`newLteCells`", model.newLteCells);
    values.put("`newNrCells`", model.newNrCells);
    values.put("`totalWifiTime`", model.totalWifiTime);
    values.put("`totalCellTime`", model.totalCellTime);
    values.put("`timeConnectedToWiFi`", model.timeConnectedToWiFi);
    values.put("`timeOnGsm`", model.timeOnGsm);
    values.put("`timeOnCdma`", model.timeOnCdma);
    values.put("`timeOnWcdma`", model.timeOnWcdma);
    values.put("`timeOnLte`", model.timeOnLte);
    values.put("`timeOnNr`", model.timeOnNr);
    values.put("`avgWifiConnectedDbm`", model.avgWifiConnectedDbm);
    values.put("`avgGsmConnectedDbm`", model.avgGsmConnectedDbm);
    values.put("`avgCdmaConnectedDbm`", model.avgCdmaConnectedDbm);
    values.put("`avgWcdmaConnectedDbm`", model.avgWcdmaConnectedDbm);
    values.put("`avgLteConnectedDbm`", model.avgLteConnectedDbm);
    values.put("`avgNrConnectedDbm`", model.avgNrConnectedDbm);
    values.put("`avgVisibleWifi`", model.avgVisibleWifi);
    values.put("`avgVisibleGsm`", model.avgVisibleGsm);
    values.put("`avgVisibleCdma`", model.avgVisibleCdma);
    values.put("`avgVisibleWcdma`", model.avgVisibleWcdma);
    values.put("`avgVisibleLte`", model.avgVisibleLte);
    values.put("`avgVisibleNr`", model.avgVisibleNr);
    values.put("`avgVisibleCells`", model.avgVisibleCells);
  }

  @Override
  public final void updateAutoIncrement(DailyStats model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DailyStats model) {
    return model.id;
  }

  /**
   * Returns the shared static array itself, not a copy, so changing an element would change it for
   * every caller.
   */
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, DailyStats model) {
    model.id = cursor.getLongOrDefault("id");
    model.firstSampleTime = cursor.getLongOrDefault("firstSampleTime");
    // The foreign key column is checked by index so that both a missing column and a NULL value
    // leave the reference null.
    int index_lastSample_id = cursor.getColumnIndex("lastSample_id");
    if (index_lastSample_id != -1 && !cursor.isNull(index_lastSample_id)) {
      // A non-null key creates a fresh Sample with only its id set; every other Sample field keeps
      // whatever the Sample constructor gives it.
      model.lastSample = new Sample();
      model.lastSample.id = cursor.getLong(index_lastSample_id);
    } else {
      model.lastSample = null;
    }
    // Same stub handling for the Wi-Fi Sample reference; each reference gets its own new Sample
    // object, even when two columns hold the same id.
    int index_lastSampleWithWifiData_id = cursor.getColumnIndex("lastSampleWithWifiData_id");
    if (index_lastSampleWithWifiData_id != -1 && !cursor.isNull(index_lastSampleWithWifiData_id)) {
      model.lastSampleWithWifiData = new Sample();
      model.lastSampleWithWifiData.id = cursor.getLong(index_lastSampleWithWifiData_id);
    } else {
      model.lastSampleWithWifiData = null;
    }
    int index_lastSampleWithCellData_id = cursor.getColumnIndex("lastSampleWithCellData_id");
    if (index_lastSampleWithCellData_id != -1 && !cursor.isNull(index_lastSampleWithCellData_id)) {
      model.lastSampleWithCellData = new Sample();
      model.lastSampleWithCellData.id = cursor.getLong(index_lastSampleWithCellData_id);
    } else {
      model.lastSampleWithCellData = null;
    }
    model.lastSampleTime = cursor.getLongOrDefault("lastSampleTime");
    model.lastSampleWithWifiDataTime = cursor.getLongOrDefault("lastSampleWithWifiDataTime");
    // Booleans take the explicit index path so that a NULL or absent column ends up as false
    // instead of being passed to getBoolean.
    int index_lastSampleWithWifiDataConnected = cursor.getColumnIndex("lastSampleWithWifiDataConnected");
    if (index_lastSampleWithWifiDataConnected != -1 && !cursor.isNull(index_lastSampleWithWifiDataConnected)) {
      model.lastSampleWithWifiDataConnected = cursor.getBoolean(index_lastSampleWithWifiDataConnected);
    } else {
      model.lastSampleWithWifiDataConnected = false;
    }
    // Signal strengths are read with getIntOrDefault, so they come back as int even though they
    // were bound as long.
    model.lastSampleWithWifiDataConnectedSignalStrength = cursor.getIntOrDefault("lastSampleWithWifiDataConnectedSignalStrength");
    model.lastSampleWithCellDataTime = cursor.getLongOrDefault("lastSampleWithCellDataTime");
    model.lastSampleWithCellDataGsmSignalStrength = cursor.getIntOrDefault("lastSampleWithCellDataGsmSignalStrength");
    model.lastSampleWithCellDataCdmaSignalStrength = cursor.getIntOrDefault("lastSampleWithCellDataCdmaSignalStrength");
    model.lastSampleWithCellDataWcdmaSignalStrength = cursor.getIntOrDefault("lastSampleWithCellDataWcdmaSignalStrength");
    model.lastSampleWithCellDataLteSignalStrength = cursor.getIntOrDefault("lastSampleWithCellDataLteSignalStrength");
    model.lastSampleWithCellDataNrSignalStrength = cursor.getIntOrDefault("lastSampleWithCellDataNrSignalStrength");
    // The five per-technology flags are read one by one, each independently; a row may load with
    // several of them true or with none.
    int index_lastSampleWithCellDataOnGsm = cursor.getColumnIndex("lastSampleWithCellDataOnGsm");
    if (index_lastSampleWithCellDataOnGsm != -1 && !cursor.isNull(index_lastSampleWithCellDataOnGsm)) {
      model.lastSampleWithCellDataOnGsm = cursor.getBoolean(index_lastSampleWithCellDataOnGsm);
    } else {
      model.lastSampleWithCellDataOnGsm = false;
    }
    int index_lastSampleWithCellDataOnCdma = cursor.getColumnIndex("lastSampleWithCellDataOnCdma");
    if (index_lastSampleWithCellDataOnCdma != -1 && !cursor.isNull(index_lastSampleWithCellDataOnCdma)) {
      model.lastSampleWithCellDataOnCdma = cursor.getBoolean(index_lastSampleWithCellDataOnCdma);
    } else {
      model.lastSampleWithCellDataOnCdma = false;
    }
    int index_lastSampleWithCellDataOnWcdma = cursor.getColumnIndex("lastSampleWithCellDataOnWcdma");
    if (index_lastSampleWithCellDataOnWcdma != -1 && !cursor.isNull(index_lastSampleWithCellDataOnWcdma)) {
      model.lastSampleWithCellDataOnWcdma = cursor.getBoolean(index_lastSampleWithCellDataOnWcdma);
    } else {
      model.lastSampleWithCellDataOnWcdma = false;
    }
    int index_lastSampleWithCellDataOnLte = cursor.getColumnIndex("lastSampleWithCellDataOnLte");
    if (index_lastSampleWithCellDataOnLte != -1 && !cursor.isNull(index_lastSampleWithCellDataOnLte)) {
      model.lastSampleWithCellDataOnLte = cursor.getBoolean(index_lastSampleWithCellDataOnLte);
    } else {
      model.lastSampleWithCellDataOnLte = false;
    }
    int index_lastSampleWithCellDataOnNr = cursor.getColumnIndex("lastSampleWithCellDataOnNr");
    if (index_lastSampleWithCellDataOnNr != -1 && !cursor.isNull(index_lastSampleWithCellDataOnNr)) {
      model.lastSampleWithCellDataOnNr = cursor.getBoolean(index_lastSampleWithCellDataOnNr);
    } else {
      model.lastSampleWithCellDataOnNr = false;
    }
    // Counts and durations use getLongOrDefault; a NULL becomes 0, the same as a stored zero.
    model.samplesCollected = cursor.getLongOrDefault("samplesCollected");
    model.samplesQueued = cursor.getLongOrDefault("samplesQueued");
    model.samplesSkipped = cursor.getLongOrDefault("samplesSkipped");
    model.uniqueWifiAPs = cursor.getLongOrDefault("uniqueWifiAPs");
    model.uniqueGsmCells = cursor.getLongOrDefault("uniqueGsmCells");
    model.uniqueCdmaCells = cursor.getLongOrDefault("uniqueCdmaCells");
    model.uniqueWcdmaCells = cursor.getLongOrDefault("uniqueWcdmaCells");
    model.uniqueLteCells = cursor.getLongOrDefault("uniqueLteCells");
    model.uniqueNrCells = cursor.getLongOrDefault("uniqueNrCells");
    model.newWifiAPs = cursor.getLongOrDefault("newWifiAPs");
    model.newGsmCells = cursor.getLongOrDefault("newGsmCells");
    model.newCdmaCells = cursor.getLongOrDefault("newCdmaCells");
    model.newWcdmaCells = cursor.getLongOrDefault("newWcdmaCells");
    model.newLteCells = cursor.getLongOrDefault("newLteCells");
    model.newNrCells = cursor.getLongOrDefault("newNrCells");
    model.totalWifiTime = cursor.getLongOrDefault("totalWifiTime");
    model.totalCellTime = cursor.getLongOrDefault("totalCellTime");
    model.timeConnectedToWiFi = cursor.getLongOrDefault("timeConnectedToWiFi");
    model.timeOnGsm = cursor.getLongOrDefault("timeOnGsm");
    model.timeOnCdma = cursor.getLongOrDefault("timeOnCdma");
    model.timeOnWcdma = cursor.getLongOrDefault("timeOnWcdma");
    model.timeOnLte = cursor.getLongOrDefault("timeOnLte");
    model.timeOnNr = cursor.getLongOrDefault("timeOnNr");
    // Averages come back through getIntOrDefault, so a NULL average loads as 0 and looks like a
    // real reading of zero.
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

  @Override
  public final boolean exists(DailyStats model, DatabaseWrapper wrapper) {
    return model.id > 0 && new From(SQLite.selectCountOf(), DailyStats.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DailyStats model) {
    OperatorGroup clause = new OperatorGroup();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final DailyStats newInstance() {
    return new DailyStats();
  }
}
