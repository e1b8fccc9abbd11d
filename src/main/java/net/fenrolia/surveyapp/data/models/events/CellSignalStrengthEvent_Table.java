/*
 * DBFlow model adapter that maps CellSignalStrengthEvent onto the `CellSignalStrengthEvent` SQLite
 * table. It keeps one static Property per column, supplies the create, insert, update and delete
 * SQL, and binds model fields to statement parameters or ContentValues in exactly the column order
 * those SQL strings list. Reads go the other way: newInstance builds an empty model and
 * loadFromCursor fills it. Rows are keyed on the auto-increment id, which updateAutoIncrement
 * writes onto the model and which exists, update and delete all match on. The carrier is stored
 * only as its uniqueId, so a loaded event carries a carrier object holding just that id.
 */
package net.fenrolia.surveyapp.data.models.events;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;

import com.raizlabs.android.dbflow.structure.ModelAdapter;



import database.QueryBuilder;

public final class CellSignalStrengthEvent_Table extends ModelAdapter {
  /**
   * Column handles used to build typed queries and returned by getProperty; every one is assigned
   * in the static block at the end of the class.
   */
  public static final Property id;

  public static final Property location_accuracy;

  public static final Property location_latitude;

  public static final Property location_longitude;

  public static final Property location_provider;

  public static final Property location_altitude;

  public static final Property location_bearing;

  public static final Property location_speed;

  public static final Property location_time;

  public static final Property location_isPassive;

  public static final Property location_hasBearing;

  public static final Property location_hasSpeed;

  public static final Property location_hasAltitude;

  public static final Property location_hasAccuracy;

  public static final Property location_geoHash;

  public static final Property timestamp;

  /**
   * Besides being a plain column, this is the second column of the composite geohashIndex.
   */
  public static final Property location_geoHashShort;

  public static final Property weight;

  public static final Property level;

  public static final Property maxLevel;

  public static final Property levelPercentage;

  public static final Property timeSinceLastSample;

  public static final Property signalStrength;

  public static final Property generalNetworkType;

  public static final Property cgi;

  public static final Property lac;

  /**
   * Foreign-key column filled from cellCarrier.uniqueId; the model has no field of this name, so
   * every bind and load method derives it from, or rebuilds it into, the cellCarrier object.
   */
  public static final Property cellCarrier_uniqueId;

  /**
   * Same order as the columns in getCreationQuery, with id first; changing a column means changing
   * this array, the SQL strings and every bind method together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES;

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Single-column index on timestamp.
   */
  public static final IndexProperty index_timestampIndex;

  /**
   * Composite index on timestamp first, then location_geoHashShort.
   */
  public static final IndexProperty index_geohashIndex;

  /**
   * Binds id at position 1, then fills the remaining columns with start = 1, so they land at
   * positions 2 to 27. That matches the 27 placeholders of getCompiledStatementQuery; for example,
   * location_accuracy goes to 1 + 1 = 2.
   */
  public final void bindToStatement(DatabaseStatement statement, CellSignalStrengthEvent model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The cast throws ClassCastException if a model of any other class is passed in.
   */
  @Override
  public void bindToStatement(DatabaseStatement statement, Object model) {
    bindToStatement(statement, (CellSignalStrengthEvent) model);
  }

  /**
   * Each position is offset by start. With start 0 the columns fill positions 1 to 26, matching
   * getInsertStatementQuery, which leaves id to AUTOINCREMENT. With start 1 they sit after the id
   * that bindToStatement binds. Booleans become 1L or 0L for the INTEGER columns, and null strings
   * are bound as NULL.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, CellSignalStrengthEvent model,
                                    int start) {
    statement.bindDouble(1 + start, model.location_accuracy);
    statement.bindDouble(2 + start, model.location_latitude);
    statement.bindDouble(3 + start, model.location_longitude);
    statement.bindStringOrNull(4 + start, model.location_provider);
    statement.bindDouble(5 + start, model.location_altitude);
    statement.bindDouble(6 + start, model.location_bearing);
    statement.bindDouble(7 + start, model.location_speed);
    statement.bindLong(8 + start, model.location_time);
    statement.bindLong(9 + start, model.location_isPassive ? 1L : 0L);
    statement.bindLong(10 + start, model.location_hasBearing ? 1L : 0L);
    statement.bindLong(11 + start, model.location_hasSpeed ? 1L : 0L);
    statement.bindLong(12 + start, model.location_hasAltitude ? 1L : 0L);
    statement.bindLong(13 + start, model.location_hasAccuracy ? 1L : 0L);
    statement.bindStringOrNull(14 + start, model.location_geoHash);
    statement.bindLong(15 + start, model.timestamp);
    statement.bindStringOrNull(16 + start, model.location_geoHashShort);
    statement.bindLong(17 + start, model.weight);
    statement.bindLong(18 + start, model.level);
    statement.bindLong(19 + start, model.maxLevel);
    statement.bindDouble(20 + start, model.levelPercentage);
    statement.bindLong(21 + start, model.timeSinceLastSample);
    statement.bindLong(22 + start, model.signalStrength);
    statement.bindLong(23 + start, model.generalNetworkType);
    statement.bindStringOrNull(24 + start, model.cgi);
    statement.bindLong(25 + start, model.lac);
    // An event without a carrier stores a NULL foreign key instead of dereferencing null.
    if (model.cellCarrier != null) {
      statement.bindLong(26 + start, model.cellCarrier.uniqueId);
    } else {
      statement.bindNull(26 + start);
    }
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    bindToInsertStatement(statement, (CellSignalStrengthEvent) model, start);
  }

  /**
   * Adds the id, then reuses bindToInsertValues for every other column, so the two sets of keys
   * never differ.
   */
  public final void bindToContentValues(ContentValues contentValues,
                                        CellSignalStrengthEvent model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Object model) {
    bindToContentValues(contentValues, (CellSignalStrengthEvent) model);
  }

  /**
   * Omits id so that an insert built from these values lets SQLite assign it. Keys are the
   * backtick-quoted column names.
   */
  public final void bindToInsertValues(ContentValues values, CellSignalStrengthEvent model) {
    values.put("`location_accuracy`", model.location_accuracy);
    values.put("`location_latitude`", model.location_latitude);
    values.put("`location_longitude`", model.location_longitude);
    values.put("`location_provider`", model.location_provider);
    values.put("`location_altitude`", model.location_altitude);
    values.put("`location_bearing`", model.location_bearing);
    values.put("`location_speed`", model.location_speed);
    values.put("`location_time`", model.location_time);
    // Booleans are stored as 1 or 0 to match the INTEGER column type, the same as in the statement
    // binds.
    values.put("`location_isPassive`", model.location_isPassive ? 1 : 0);
    values.put("`location_hasBearing`", model.location_hasBearing ? 1 : 0);
    values.put("`location_hasSpeed`", model.location_hasSpeed ? 1 : 0);
    values.put("`location_hasAltitude`", model.location_hasAltitude ? 1 : 0);
    values.put("`location_hasAccuracy`", model.location_hasAccuracy ? 1 : 0);
    values.put("`location_geoHash`", model.location_geoHash);
    values.put("`timestamp`", model.timestamp);
    values.put("`location_geoHashShort`", model.location_geoHashShort);
    values.put("`weight`", model.weight);
    values.put("`level`", model.level);
    values.put("`maxLevel`", model.maxLevel);
    values.put("`levelPercentage`", model.levelPercentage);
    values.put("`timeSinceLastSample`", model.timeSinceLastSample);
    values.put("`signalStrength`", model.signalStrength);
    values.put("`generalNetworkType`", model.generalNetworkType);
    values.put("`cgi`", model.cgi);
    values.put("`lac`", model.lac);
    // A null carrier is written as an explicit NULL rather than being left out, so updating from
    // these values clears any earlier carrier link.
    if (model.cellCarrier != null) {
      values.put("`cellCarrier_uniqueId`", model.cellCarrier.uniqueId);
    } else {
      values.putNull("`cellCarrier_uniqueId`");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object model) {
    bindToInsertValues(values, (CellSignalStrengthEvent) model);
  }

  /**
   * Returns the model's id unchanged; a model whose id was never set reports 0, the long default.
   */
  public final Number getAutoIncrementingId(CellSignalStrengthEvent model) {
    return model.id;
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getAutoIncrementingId((CellSignalStrengthEvent) model);
  }

  /**
   * Unquoted, unlike the backtick-quoted names used as ContentValues keys and in the SQL.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Narrows whatever Number type is supplied to long with longValue.
   */
  public final void updateAutoIncrement(CellSignalStrengthEvent model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public void updateAutoIncrement(Object model, Number id) {
    updateAutoIncrement((CellSignalStrengthEvent) model, id);
  }

  /**
   * Matches a single row by id alone; exists uses this clause.
   */
  public final OperatorGroup getPrimaryConditionClause(CellSignalStrengthEvent model) {
    OperatorGroup clause = new OperatorGroup();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((CellSignalStrengthEvent) model);
  }

  /**
   * The given name goes through QueryBuilder.quoteName, and the result must equal one of the
   * backtick-quoted cases exactly. For example, a name that quotes to `level` returns the level
   * property. Any other name, such as a column of another table, falls through to the default case
   * and throws.
   */
  public final Property getProperty(String columnName) {
    final String columnNameLocal = QueryBuilder.quoteName(columnName);
    switch (columnNameLocal) {
      case "`location_hasBearing`":
        return location_hasBearing;
      case "`level`":
        return level;
      case "`location_speed`":
        return location_speed;
      case "`location_time`":
        return location_time;
      case "`signalStrength`":
        return signalStrength;
      case "`location_longitude`":
        return location_longitude;
      case "`location_isPassive`":
        return location_isPassive;
      case "`location_bearing`":
        return location_bearing;
      case "`id`":
        return id;
      case "`cgi`":
        return cgi;
      case "`lac`":
        return lac;
      case "`location_latitude`":
        return location_latitude;
      case "`levelPercentage`":
        return levelPercentage;
      case "`location_accuracy`":
        return location_accuracy;
      case "`generalNetworkType`":
        return generalNetworkType;
      case "`location_geoHash`":
        return location_geoHash;
      case "`location_geoHashShort`":
        return location_geoHashShort;
      case "`timeSinceLastSample`":
        return timeSinceLastSample;
      case "`location_altitude`":
        return location_altitude;
      case "`location_hasAccuracy`":
        return location_hasAccuracy;
      case "`timestamp`":
        return timestamp;
      case "`weight`":
        return weight;
      case "`location_hasAltitude`":
        return location_hasAltitude;
      case "`cellCarrier_uniqueId`":
        return cellCarrier_uniqueId;
      case "`location_provider`":
        return location_provider;
      case "`location_hasSpeed`":
        return location_hasSpeed;
      case "`maxLevel`":
        return maxLevel;
      // Unknown names fail loudly instead of returning null, so a caller never gets a missing
      // column handle.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    // Quoted form of the table name, the same as the name used in every SQL string below.
    return "`CellSignalStrengthEvent`";
  }

  @Override
  public final Class<CellSignalStrengthEvent> getModelClass() {
    return CellSignalStrengthEvent.class;
  }

  /**
   * Floats and doubles map to REAL, ints, longs and booleans to INTEGER, and strings to TEXT. id
   * is the AUTOINCREMENT primary key. The referenced carrier table name is resolved at run time
   * through FlowManager. Both indexes are declared elsewhere in this class and are not created by
   * this statement.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CellSignalStrengthEvent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `location_accuracy` REAL, `location_latitude` REAL, `location_longitude` REAL, `location_provider` TEXT, `location_altitude` REAL, `location_bearing` REAL, `location_speed` REAL, `location_time` INTEGER, `location_isPassive` INTEGER, `location_hasBearing` INTEGER, `location_hasSpeed` INTEGER, `location_hasAltitude` INTEGER, `location_hasAccuracy` INTEGER, `location_geoHash` TEXT, `timestamp` INTEGER, `location_geoHashShort` TEXT, `weight` INTEGER, `level` INTEGER, `maxLevel` INTEGER, `levelPercentage` REAL, `timeSinceLastSample` INTEGER, `signalStrength` INTEGER, `generalNetworkType` INTEGER, `cgi` TEXT, `lac` INTEGER, `cellCarrier_uniqueId` INTEGER, FOREIGN KEY(`cellCarrier_uniqueId`) REFERENCES "+ com.raizlabs.android.dbflow.config.FlowManager.getTableName(UniqueCellCarrier.class)+"(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Lists 26 columns and 26 placeholders with no id, in the order that bindToInsertStatement with
   * start 0 fills.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CellSignalStrengthEvent`(`location_accuracy`,`location_latitude`,`location_longitude`,`location_provider`,`location_altitude`,`location_bearing`,`location_speed`,`location_time`,`location_isPassive`,`location_hasBearing`,`location_hasSpeed`,`location_hasAltitude`,`location_hasAccuracy`,`location_geoHash`,`timestamp`,`location_geoHashShort`,`weight`,`level`,`maxLevel`,`levelPercentage`,`timeSinceLastSample`,`signalStrength`,`generalNetworkType`,`cgi`,`lac`,`cellCarrier_uniqueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same as the insert above but with id first, giving 27 placeholders filled by bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CellSignalStrengthEvent`(`id`,`location_accuracy`,`location_latitude`,`location_longitude`,`location_provider`,`location_altitude`,`location_bearing`,`location_speed`,`location_time`,`location_isPassive`,`location_hasBearing`,`location_hasSpeed`,`location_hasAltitude`,`location_hasAccuracy`,`location_geoHash`,`timestamp`,`location_geoHashShort`,`weight`,`level`,`maxLevel`,`levelPercentage`,`timeSinceLastSample`,`signalStrength`,`generalNetworkType`,`cgi`,`lac`,`cellCarrier_uniqueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Has 28 parameters: id and the 26 other columns in the SET list, then id again in the WHERE
   * clause.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CellSignalStrengthEvent` SET `id`=?,`location_accuracy`=?,`location_latitude`=?,`location_longitude`=?,`location_provider`=?,`location_altitude`=?,`location_bearing`=?,`location_speed`=?,`location_time`=?,`location_isPassive`=?,`location_hasBearing`=?,`location_hasSpeed`=?,`location_hasAltitude`=?,`location_hasAccuracy`=?,`location_geoHash`=?,`timestamp`=?,`location_geoHashShort`=?,`weight`=?,`level`=?,`maxLevel`=?,`levelPercentage`=?,`timeSinceLastSample`=?,`signalStrength`=?,`generalNetworkType`=?,`cgi`=?,`lac`=?,`cellCarrier_uniqueId`=? WHERE `id`=?";
  }

  /**
   * One parameter, the id, bound by bindToDeleteStatement.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CellSignalStrengthEvent` WHERE `id`=?";
  }

  /**
   * Positions 1 to 27 follow the SET list of getUpdateStatementQuery, and position 28 is the WHERE
   * id. Both positions 1 and 28 get model.id, so the row keeps its key; for example, an event with
   * id 7 runs SET `id`=7 … WHERE `id`=7.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement, CellSignalStrengthEvent model) {
    statement.bindLong(1, model.id);
    statement.bindDouble(2, model.location_accuracy);
    statement.bindDouble(3, model.location_latitude);
    statement.bindDouble(4, model.location_longitude);
    statement.bindStringOrNull(5, model.location_provider);
    statement.bindDouble(6, model.location_altitude);
    statement.bindDouble(7, model.location_bearing);
    statement.bindDouble(8, model.location_speed);
    statement.bindLong(9, model.location_time);
    statement.bindLong(10, model.location_isPassive ? 1L : 0L);
    statement.bindLong(11, model.location_hasBearing ? 1L : 0L);
    statement.bindLong(12, model.location_hasSpeed ? 1L : 0L);
    statement.bindLong(13, model.location_hasAltitude ? 1L : 0L);
    statement.bindLong(14, model.location_hasAccuracy ? 1L : 0L);
    statement.bindStringOrNull(15, model.location_geoHash);
    statement.bindLong(16, model.timestamp);
    statement.bindStringOrNull(17, model.location_geoHashShort);
    statement.bindLong(18, model.weight);
    statement.bindLong(19, model.level);
    statement.bindLong(20, model.maxLevel);
    statement.bindDouble(21, model.levelPercentage);
    statement.bindLong(22, model.timeSinceLastSample);
    statement.bindLong(23, model.signalStrength);
    statement.bindLong(24, model.generalNetworkType);
    statement.bindStringOrNull(25, model.cgi);
    statement.bindLong(26, model.lac);
    // A missing carrier clears the foreign key of the updated row.
    if (model.cellCarrier != null) {
      statement.bindLong(27, model.cellCarrier.uniqueId);
    } else {
      statement.bindNull(27);
    }
    // Fills the WHERE `id`=? parameter; leaving it unbound would stop the update from matching the
    // intended row.
    statement.bindLong(28, model.id);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (CellSignalStrengthEvent) model);
  }

  /**
   * Fills the single WHERE `id`=? parameter of getDeleteStatementQuery.
   */
  public final void bindToDeleteStatement(DatabaseStatement statement, CellSignalStrengthEvent model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (CellSignalStrengthEvent) model);
  }

  /**
   * Short-circuits on id <= 0, so a model that was never saved reports false without a query.
   * Otherwise it runs a count query filtered by the id clause.
   */
  public final boolean exists(CellSignalStrengthEvent model, DatabaseWrapper wrapper) {
    return model.id > 0 && new From(SQLite.selectCountOf(), CellSignalStrengthEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((CellSignalStrengthEvent) model, wrapper);
  }

  /**
   * Returns an empty event with default field values for loadFromCursor to fill.
   */
  @Override
  public final CellSignalStrengthEvent newInstance() {
    return new CellSignalStrengthEvent();
  }

  /**
   * Each OrDefault getter looks the column up by name and falls back to the type's default when
   * the value is absent. The float fields are read with getFloatOrDefault even though they were
   * bound with bindDouble. Only the id of the carrier is restored.
   */
  public final void loadFromCursor(FlowCursor cursor,
                                   CellSignalStrengthEvent model) {
    model.id = cursor.getLongOrDefault("id");
    model.location_accuracy = cursor.getFloatOrDefault("location_accuracy");
    model.location_latitude = cursor.getDoubleOrDefault("location_latitude");
    model.location_longitude = cursor.getDoubleOrDefault("location_longitude");
    model.location_provider = cursor.getStringOrDefault("location_provider");
    model.location_altitude = cursor.getDoubleOrDefault("location_altitude");
    model.location_bearing = cursor.getFloatOrDefault("location_bearing");
    model.location_speed = cursor.getFloatOrDefault("location_speed");
    model.location_time = cursor.getLongOrDefault("location_time");
    // A boolean is true only when the column exists, is not NULL and reads as true; a missing
    // column (index -1) or a NULL value gives false.
    int index_location_isPassive = cursor.getColumnIndex("location_isPassive");
    if (index_location_isPassive != -1 && !cursor.isNull(index_location_isPassive)) {
      model.location_isPassive = cursor.getBoolean(index_location_isPassive);
    } else {
      model.location_isPassive = false;
    }
    int index_location_hasBearing = cursor.getColumnIndex("location_hasBearing");
    if (index_location_hasBearing != -1 && !cursor.isNull(index_location_hasBearing)) {
      model.location_hasBearing = cursor.getBoolean(index_location_hasBearing);
    } else {
      model.location_hasBearing = false;
    }
    int index_location_hasSpeed = cursor.getColumnIndex("location_hasSpeed");
    if (index_location_hasSpeed != -1 && !cursor.isNull(index_location_hasSpeed)) {
      model.location_hasSpeed = cursor.getBoolean(index_location_hasSpeed);
    } else {
      model.location_hasSpeed = false;
    }
    int index_location_hasAltitude = cursor.getColumnIndex("location_hasAltitude");
    if (index_location_hasAltitude != -1 && !cursor.isNull(index_location_hasAltitude)) {
      model.location_hasAltitude = cursor.getBoolean(index_location_hasAltitude);
    } else {
      model.location_hasAltitude = false;
    }
    int index_location_hasAccuracy = cursor.getColumnIndex("location_hasAccuracy");
    if (index_location_hasAccuracy != -1 && !cursor.isNull(index_location_hasAccuracy)) {
      model.location_hasAccuracy = cursor.getBoolean(index_location_hasAccuracy);
    } else {
      model.location_hasAccuracy = false;
    }
    model.location_geoHash = cursor.getStringOrDefault("location_geoHash");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.location_geoHashShort = cursor.getStringOrDefault("location_geoHashShort");
    model.weight = cursor.getIntOrDefault("weight");
    model.level = cursor.getIntOrDefault("level");
    model.maxLevel = cursor.getIntOrDefault("maxLevel");
    model.levelPercentage = cursor.getFloatOrDefault("levelPercentage");
    model.timeSinceLastSample = cursor.getLongOrDefault("timeSinceLastSample");
    model.signalStrength = cursor.getIntOrDefault("signalStrength");
    model.generalNetworkType = cursor.getIntOrDefault("generalNetworkType");
    model.cgi = cursor.getStringOrDefault("cgi");
    model.lac = cursor.getIntOrDefault("lac");
    // A non-NULL foreign key produces a new UniqueCellCarrier with only uniqueId set, and its
    // other fields keep their defaults; a missing column or a NULL value leaves cellCarrier null.
    int index_cellCarrier_uniqueId = cursor.getColumnIndex("cellCarrier_uniqueId");
    if (index_cellCarrier_uniqueId != -1 && !cursor.isNull(index_cellCarrier_uniqueId)) {
      model.cellCarrier = new UniqueCellCarrier();
      model.cellCarrier.uniqueId = cursor.getLong(index_cellCarrier_uniqueId);
    } else {
      model.cellCarrier = null;
    }
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (CellSignalStrengthEvent) model);
  }

  static {
    // Every Property is created here first, because the column array and both indexes at the end
    // of this block refer to them and would otherwise hold nulls.
    id = new Property(CellSignalStrengthEvent.class, "id");

    location_accuracy = new Property(CellSignalStrengthEvent.class, "location_accuracy");

    location_latitude = new Property(CellSignalStrengthEvent.class, "location_latitude");

    location_longitude = new Property(CellSignalStrengthEvent.class, "location_longitude");

    location_provider = new Property(CellSignalStrengthEvent.class, "location_provider");

    location_altitude = new Property(CellSignalStrengthEvent.class, "location_altitude");

    location_bearing = new Property(CellSignalStrengthEvent.class, "location_bearing");

    location_speed = new Property(CellSignalStrengthEvent.class, "location_speed");

    location_time = new Property(CellSignalStrengthEvent.class, "location_time");

    location_isPassive = new Property(CellSignalStrengthEvent.class, "location_isPassive");

    location_hasBearing = new Property(CellSignalStrengthEvent.class, "location_hasBearing");

    location_hasSpeed = new Property(CellSignalStrengthEvent.class, "location_hasSpeed");

    location_hasAltitude = new Property(CellSignalStrengthEvent.class, "location_hasAltitude");

    location_hasAccuracy = new Property(CellSignalStrengthEvent.class, "location_hasAccuracy");

    location_geoHash = new Property(CellSignalStrengthEvent.class, "location_geoHash");

    timestamp = new Property(CellSignalStrengthEvent.class, "timestamp");

    location_geoHashShort = new Property(CellSignalStrengthEvent.class, "location_geoHashShort");

    weight = new Property(CellSignalStrengthEvent.class, "weight");

    level = new Property(CellSignalStrengthEvent.class, "level");

    maxLevel = new Property(CellSignalStrengthEvent.class, "maxLevel");

    levelPercentage = new Property(CellSignalStrengthEvent.class, "levelPercentage");

    timeSinceLastSample = new Property(CellSignalStrengthEvent.class, "timeSinceLastSample");

    signalStrength = new Property(CellSignalStrengthEvent.class, "signalStrength");

    generalNetworkType = new Property(CellSignalStrengthEvent.class, "generalNetworkType");

    cgi = new Property(CellSignalStrengthEvent.class, "cgi");

    lac = new Property(CellSignalStrengthEvent.class, "lac");

    cellCarrier_uniqueId = new Property(CellSignalStrengthEvent.class, "cellCarrier_uniqueId");

    // The position of each entry here mirrors its column position in the creation query.
    ALL_COLUMN_PROPERTIES = new IProperty[]{id, location_accuracy, location_latitude, location_longitude, location_provider, location_altitude, location_bearing, location_speed, location_time, location_isPassive, location_hasBearing, location_hasSpeed, location_hasAltitude, location_hasAccuracy, location_geoHash, timestamp, location_geoHashShort, weight, level, maxLevel, levelPercentage, timeSinceLastSample, signalStrength, generalNetworkType, cgi, lac, cellCarrier_uniqueId};

    // Uses the timestamp Property built above as its only column.
    index_timestampIndex = new IndexProperty("timestampIndex", CellSignalStrengthEvent.class, timestamp);

    // Column order is timestamp, then location_geoHashShort.
    index_geohashIndex = new IndexProperty("geohashIndex", CellSignalStrengthEvent.class, timestamp, location_geoHashShort);
  }

  /**
   * Hands the database definition that owns this table to ModelAdapter.
   */
  public CellSignalStrengthEvent_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
