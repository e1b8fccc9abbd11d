/*
 * Maps WifiSignalStrengthEvent objects to and from rows of the WifiSignalStrengthEvent SQLite
 * table for the DBFlow library. Static Property constants name each column for query building. The
 * string methods supply the CREATE, INSERT, UPDATE and DELETE SQL, and the bind methods fill those
 * placeholders in a fixed column order. Writes go through bindToInsertStatement, bindToStatement,
 * bindToUpdateStatement or the ContentValues variants, and reads go through loadFromCursor, which
 * refills a model from one cursor row. SQLite AUTOINCREMENT assigns the row id,
 * updateAutoIncrement copies it back into the model, and exists and getPrimaryConditionClause both
 * match on that id alone.
 */
package net.fenrolia.surveyapp.data.models.events;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import database.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Each instance is tied to the DatabaseDefinition given to the constructor, while all column and
 * index metadata is static and shared by every instance.
 */
public final class WifiSignalStrengthEvent_Table extends ModelAdapter {
  /**
   * Column handles for building typed queries. Each pairs the model class with the unquoted column
   * name used in getCreationQuery.
   */
  public static final Property id = new Property(WifiSignalStrengthEvent.class,"id");

  public static final Property location_accuracy = new Property(WifiSignalStrengthEvent.class,"location_accuracy");

  public static final Property location_latitude = new Property(WifiSignalStrengthEvent.class,"location_latitude");

  public static final Property location_longitude = new Property(WifiSignalStrengthEvent.class,"location_longitude");

  public static final Property location_provider = new Property(WifiSignalStrengthEvent.class,"location_provider");

  public static final Property location_altitude = new Property(WifiSignalStrengthEvent.class,"location_altitude");

  public static final Property location_bearing = new Property(WifiSignalStrengthEvent.class,"location_bearing");

  public static final Property location_speed = new Property(WifiSignalStrengthEvent.class,"location_speed");

  public static final Property location_time = new Property(WifiSignalStrengthEvent.class,"location_time");

  public static final Property location_isPassive = new Property(WifiSignalStrengthEvent.class,"location_isPassive");

  public static final Property location_hasBearing = new Property(WifiSignalStrengthEvent.class,"location_hasBearing");

  public static final Property location_hasSpeed = new Property(WifiSignalStrengthEvent.class,"location_hasSpeed");

  public static final Property location_hasAltitude = new Property(WifiSignalStrengthEvent.class,"location_hasAltitude");

  public static final Property location_hasAccuracy = new Property(WifiSignalStrengthEvent.class,"location_hasAccuracy");

  public static final Property location_geoHash = new Property(WifiSignalStrengthEvent.class,"location_geoHash");

  public static final Property timestamp = new Property(WifiSignalStrengthEvent.class,"timestamp");

  public static final Property location_geoHashShort = new Property(WifiSignalStrengthEvent.class,"location_geoHashShort");

  public static final Property weight = new Property(WifiSignalStrengthEvent.class,"weight");

  public static final Property level = new Property(WifiSignalStrengthEvent.class,"level");

  public static final Property maxLevel = new Property(WifiSignalStrengthEvent.class,"maxLevel");

  public static final Property levelPercentage = new Property(WifiSignalStrengthEvent.class,"levelPercentage");

  public static final Property timeSinceLastSample = new Property(WifiSignalStrengthEvent.class,"timeSinceLastSample");

  public static final Property signalStrength = new Property(WifiSignalStrengthEvent.class,"signalStrength");

  /**
   * Holds only the key of the linked UniqueWifiAP. The model keeps a wifiAP object rather than
   * this number, and the bind and load methods convert between the two.
   */
  public static final Property wifiAP_uniqueId = new Property(WifiSignalStrengthEvent.class,"wifiAP_uniqueId");

  public static final Property BSSID = new Property(WifiSignalStrengthEvent.class,"BSSID");

  public static final Property SSID = new Property(WifiSignalStrengthEvent.class,"SSID");

  /**
   * Follows the column order of getCreationQuery and getCompiledStatementQuery, with id first.
   * getAllColumnProperties returns this same array, so a change made to it by one caller is seen
   * by all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,location_accuracy,location_latitude,location_longitude,location_provider,location_altitude,location_bearing,location_speed,location_time,location_isPassive,location_hasBearing,location_hasSpeed,location_hasAltitude,location_hasAccuracy,location_geoHash,timestamp,location_geoHashShort,weight,level,maxLevel,levelPercentage,timeSinceLastSample,signalStrength,wifiAP_uniqueId,BSSID,SSID};

  /**
   * getCreationQuery contains no CREATE INDEX, so these index descriptors are not created together
   * with the table.
   */
  public static final IndexProperty index_timestampIndex = new IndexProperty("timestampIndex",WifiSignalStrengthEvent.class, timestamp);

  /**
   * Composite index with timestamp as the leading column and location_geoHashShort as the second.
   */
  public static final IndexProperty index_geohashIndex = new IndexProperty("geohashIndex",WifiSignalStrengthEvent.class, timestamp,location_geoHashShort);

  public WifiSignalStrengthEvent_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Each Object overload below casts to WifiSignalStrengthEvent and hands off to the typed method
   * of the same name further down. Passing any other model type fails with ClassCastException.
   */
  @Override
  public void bindToContentValues(ContentValues values, Object model) {
    bindToContentValues(values, (WifiSignalStrengthEvent) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (WifiSignalStrengthEvent) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    bindToInsertStatement(statement, (WifiSignalStrengthEvent) model, start);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object model) {
    bindToInsertValues(values, (WifiSignalStrengthEvent) model);
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, Object model) {
    bindToStatement(statement, (WifiSignalStrengthEvent) model);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (WifiSignalStrengthEvent) model);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((WifiSignalStrengthEvent) model, wrapper);
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getAutoIncrementingId((WifiSignalStrengthEvent) model);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (WifiSignalStrengthEvent) model);
  }

  @Override
  public void updateAutoIncrement(Object model, Number id) {
    updateAutoIncrement((WifiSignalStrengthEvent) model, id);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((WifiSignalStrengthEvent) model);
  }

  @Override
  public final Class<WifiSignalStrengthEvent> getModelClass() {
    return WifiSignalStrengthEvent.class;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it can go straight into SQL. The same quoted name is also
    // hard-coded in each query string below, so renaming the table means editing all of them.
    return "`WifiSignalStrengthEvent`";
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, editing this schema does not change a table that already exists.
    // The name of the referenced table is looked up at runtime through FlowManager from
    // UniqueWifiAP. With NO ACTION on update and delete, changes to an access point row are not
    // cascaded to its events. Booleans are stored as INTEGER 0 or 1.
    return "CREATE TABLE IF NOT EXISTS `WifiSignalStrengthEvent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `location_accuracy` REAL, `location_latitude` REAL, `location_longitude` REAL, `location_provider` TEXT, `location_altitude` REAL, `location_bearing` REAL, `location_speed` REAL, `location_time` INTEGER, `location_isPassive` INTEGER, `location_hasBearing` INTEGER, `location_hasSpeed` INTEGER, `location_hasAltitude` INTEGER, `location_hasAccuracy` INTEGER, `location_geoHash` TEXT, `timestamp` INTEGER, `location_geoHashShort` TEXT, `weight` INTEGER, `level` INTEGER, `maxLevel` INTEGER, `levelPercentage` REAL, `timeSinceLastSample` INTEGER, `signalStrength` INTEGER, `wifiAP_uniqueId` INTEGER, `BSSID` TEXT, `SSID` TEXT, FOREIGN KEY(`wifiAP_uniqueId`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(UniqueWifiAP.class) + "(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WifiSignalStrengthEvent` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out so that SQLite AUTOINCREMENT assigns it. With start 0, bindToInsertStatement
    // fills the 25 placeholders from location_accuracy at 1 through SSID at 25.
    return "INSERT INTO `WifiSignalStrengthEvent`(`location_accuracy`,`location_latitude`,`location_longitude`,`location_provider`,`location_altitude`,`location_bearing`,`location_speed`,`location_time`,`location_isPassive`,`location_hasBearing`,`location_hasSpeed`,`location_hasAltitude`,`location_hasAccuracy`,`location_geoHash`,`timestamp`,`location_geoHashShort`,`weight`,`level`,`maxLevel`,`levelPercentage`,`timeSinceLastSample`,`signalStrength`,`wifiAP_uniqueId`,`BSSID`,`SSID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears in both SET and WHERE, and both take model.id. An update therefore rewrites id to
    // its current value and cannot move a row to a new id.
    return "UPDATE `WifiSignalStrengthEvent` SET `id`=?,`location_accuracy`=?,`location_latitude`=?,`location_longitude`=?,`location_provider`=?,`location_altitude`=?,`location_bearing`=?,`location_speed`=?,`location_time`=?,`location_isPassive`=?,`location_hasBearing`=?,`location_hasSpeed`=?,`location_hasAltitude`=?,`location_hasAccuracy`=?,`location_geoHash`=?,`timestamp`=?,`location_geoHashShort`=?,`weight`=?,`level`=?,`maxLevel`=?,`levelPercentage`=?,`timeSinceLastSample`=?,`signalStrength`=?,`wifiAP_uniqueId`=?,`BSSID`=?,`SSID`=? WHERE `id`=?";
  }

  /**
   * Binds the 25 non-id columns at start+1 to start+25, in the exact order of the insert column
   * list. start is 0 for getInsertStatementQuery and 1 when bindToStatement has already put id at
   * index 1. Floating values go through bindDouble and integer values through bindLong.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, WifiSignalStrengthEvent model, int start) {
    statement.bindDouble(1 + start, model.location_accuracy);
    statement.bindDouble(2 + start, model.location_latitude);
    statement.bindDouble(3 + start, model.location_longitude);
    // bindStringOrNull binds SQL NULL when the string is null.
    statement.bindStringOrNull(4 + start, model.location_provider);
    statement.bindDouble(5 + start, model.location_altitude);
    statement.bindDouble(6 + start, model.location_bearing);
    statement.bindDouble(7 + start, model.location_speed);
    statement.bindLong(8 + start, model.location_time);
    // Booleans become 1 or 0 to match the INTEGER columns, and loadFromCursor turns them back into
    // booleans.
    statement.bindLong(9 + start, model.location_isPassive ? 1 : 0);
    statement.bindLong(10 + start, model.location_hasBearing ? 1 : 0);
    statement.bindLong(11 + start, model.location_hasSpeed ? 1 : 0);
    statement.bindLong(12 + start, model.location_hasAltitude ? 1 : 0);
    statement.bindLong(13 + start, model.location_hasAccuracy ? 1 : 0);
    statement.bindStringOrNull(14 + start, model.location_geoHash);
    statement.bindLong(15 + start, model.timestamp);
    statement.bindStringOrNull(16 + start, model.location_geoHashShort);
    statement.bindLong(17 + start, model.weight);
    statement.bindLong(18 + start, model.level);
    statement.bindLong(19 + start, model.maxLevel);
    statement.bindDouble(20 + start, model.levelPercentage);
    statement.bindLong(21 + start, model.timeSinceLastSample);
    statement.bindLong(22 + start, model.signalStrength);
    // Only the access point's uniqueId is stored, and the foreign key column gets NULL when there
    // is no access point. Example: with start 0, a wifiAP whose uniqueId is 42 binds 42 at index
    // 23.
    if (model.wifiAP != null) {
      statement.bindLong(23 + start, model.wifiAP.uniqueId);
    } else {
      statement.bindNull(23 + start);
    }
    statement.bindStringOrNull(24 + start, model.BSSID);
    statement.bindStringOrNull(25 + start, model.SSID);
  }

  /**
   * Writes the same columns as bindToInsertStatement, but into ContentValues keyed by
   * backtick-quoted column names. id is left out so the database can assign it.
   */
  public final void bindToInsertValues(ContentValues values, WifiSignalStrengthEvent model) {
    values.put("`location_accuracy`", model.location_accuracy);
    values.put("`location_latitude`", model.location_latitude);
    values.put("`location_longitude`", model.location_longitude);
    values.put("`location_provider`", model.location_provider);
    values.put("`location_altitude`", model.location_altitude);
    values.put("`location_bearing`", model.location_bearing);
    values.put("`location_speed`", model.location_speed);
    values.put("`location_time`", model.location_time);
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
    // Follows the statement path: the uniqueId when an access point is present, an explicit null
    // otherwise. Either way the key is present in values.
    if (model.wifiAP != null) {
      values.put("`wifiAP_uniqueId`", model.wifiAP.uniqueId);
    } else {
      values.putNull("`wifiAP_uniqueId`");
    }
    values.put("`BSSID`", model.BSSID);
    values.put("`SSID`", model.SSID);
  }

  /**
   * Full-row variant that puts the current id first and then every other column through
   * bindToInsertValues, for writes that must carry the id.
   */
  public final void bindToContentValues(ContentValues values, WifiSignalStrengthEvent model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Fills getCompiledStatementQuery. id goes at index 1, and calling bindToInsertStatement with
   * start 1 shifts location_accuracy to 2 and SSID to 26, matching that query's 26 placeholders.
   */
  public final void bindToStatement(DatabaseStatement statement, WifiSignalStrengthEvent model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Only the id is bound, which matches the single placeholder in getDeleteStatementQuery.
   */
  public final void bindToDeleteStatement(DatabaseStatement statement, WifiSignalStrengthEvent model) {
    statement.bindLong(1, model.id);
  }

  /**
   * These indexes are absolute rather than offset by start and must stay in step with the SET list
   * of getUpdateStatementQuery. Adding a column means renumbering every later bind, including the
   * trailing WHERE id at 27.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement, WifiSignalStrengthEvent model) {
    statement.bindLong(1, model.id);
    statement.bindDouble(2, model.location_accuracy);
    statement.bindDouble(3, model.location_latitude);
    statement.bindDouble(4, model.location_longitude);
    statement.bindStringOrNull(5, model.location_provider);
    statement.bindDouble(6, model.location_altitude);
    statement.bindDouble(7, model.location_bearing);
    statement.bindDouble(8, model.location_speed);
    statement.bindLong(9, model.location_time);
    statement.bindLong(10, model.location_isPassive ? 1 : 0);
    statement.bindLong(11, model.location_hasBearing ? 1 : 0);
    statement.bindLong(12, model.location_hasSpeed ? 1 : 0);
    statement.bindLong(13, model.location_hasAltitude ? 1 : 0);
    statement.bindLong(14, model.location_hasAccuracy ? 1 : 0);
    statement.bindStringOrNull(15, model.location_geoHash);
    statement.bindLong(16, model.timestamp);
    statement.bindStringOrNull(17, model.location_geoHashShort);
    statement.bindLong(18, model.weight);
    statement.bindLong(19, model.level);
    statement.bindLong(20, model.maxLevel);
    statement.bindDouble(21, model.levelPercentage);
    statement.bindLong(22, model.timeSinceLastSample);
    statement.bindLong(23, model.signalStrength);
    // Same rule as the insert path, but at index 24, one position later, because id takes index 1.
    // A missing access point binds NULL.
    if (model.wifiAP != null) {
      statement.bindLong(24, model.wifiAP.uniqueId);
    } else {
      statement.bindNull(24);
    }
    statement.bindStringOrNull(25, model.BSSID);
    statement.bindStringOrNull(26, model.SSID);
    statement.bindLong(27, model.id);
  }

  public final boolean exists(WifiSignalStrengthEvent model, DatabaseWrapper wrapper) {
    // The id check short-circuits. A model with id 0 or below counts as absent without any
    // database call, while for example id 17 runs a SELECT COUNT filtered by
    // getPrimaryConditionClause to see whether that row is present.
    return model.id > 0 && new From(SQLite.selectCountOf(), WifiSignalStrengthEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Looks up a column's Property by name. The name goes through QueryBuilder.quoteName before it
   * is compared with the backtick-quoted cases. A name that matches no column, such as one from
   * another table, throws IllegalArgumentException instead of returning null.
   */
  public final Property getProperty(String columnName) {
    switch (QueryBuilder.quoteName(columnName)) {
      case "`id`":{
        return id;
      }
      case "`location_accuracy`":{
        return location_accuracy;
      }
      case "`location_latitude`":{
        return location_latitude;
      }
      case "`location_longitude`":{
        return location_longitude;
      }
      case "`location_provider`":{
        return location_provider;
      }
      case "`location_altitude`":{
        return location_altitude;
      }
      case "`location_bearing`":{
        return location_bearing;
      }
      case "`location_speed`":{
        return location_speed;
      }
      case "`location_time`":{
        return location_time;
      }
      case "`location_isPassive`":{
        return location_isPassive;
      }
      case "`location_hasBearing`":{
        return location_hasBearing;
      }
      case "`location_hasSpeed`":{
        return location_hasSpeed;
      }
      case "`location_hasAltitude`":{
        return location_hasAltitude;
      }
      case "`location_hasAccuracy`":{
        return location_hasAccuracy;
      }
      case "`location_geoHash`":{
        return location_geoHash;
      }
      case "`timestamp`":{
        return timestamp;
      }
      case "`location_geoHashShort`":{
        return location_geoHashShort;
      }
      case "`weight`":{
        return weight;
      }
      case "`level`":{
        return level;
      }
      case "`maxLevel`":{
        return maxLevel;
      }
      case "`levelPercentage`":{
        return levelPercentage;
      }
      case "`timeSinceLastSample`":{
        return timeSinceLastSample;
      }
      case "`signalStrength`":{
        return signalStrength;
      }
      case "`wifiAP_uniqueId`":{
        return wifiAP_uniqueId;
      }
      case "`BSSID`":{
        return BSSID;
      }
      case "`SSID`":{
        return SSID;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted name of the column that SQLite fills by AUTOINCREMENT. getAutoIncrementingId and
    // updateAutoIncrement read and write the matching model field.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this one includes id, so the row is written with the model's
    // own id. bindToStatement fills its 26 placeholders.
    return "INSERT INTO `WifiSignalStrengthEvent`(`id`,`location_accuracy`,`location_latitude`,`location_longitude`,`location_provider`,`location_altitude`,`location_bearing`,`location_speed`,`location_time`,`location_isPassive`,`location_hasBearing`,`location_hasSpeed`,`location_hasAltitude`,`location_hasAccuracy`,`location_geoHash`,`timestamp`,`location_geoHashShort`,`weight`,`level`,`maxLevel`,`levelPercentage`,`timeSinceLastSample`,`signalStrength`,`wifiAP_uniqueId`,`BSSID`,`SSID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Reads each column by name, so the cursor may hold the columns in any order or only some of
   * them. The OrDefault getters return a default when a column is missing or NULL, so a partial
   * projection leaves those fields at 0 or null instead of throwing.
   */
  public final void loadFromCursor(FlowCursor cursor, WifiSignalStrengthEvent model) {
    model.id = cursor.getLongOrDefault("id");
    model.location_accuracy = cursor.getFloatOrDefault("location_accuracy");
    model.location_latitude = cursor.getDoubleOrDefault("location_latitude");
    model.location_longitude = cursor.getDoubleOrDefault("location_longitude");
    model.location_provider = cursor.getStringOrDefault("location_provider");
    model.location_altitude = cursor.getDoubleOrDefault("location_altitude");
    model.location_bearing = cursor.getFloatOrDefault("location_bearing");
    model.location_speed = cursor.getFloatOrDefault("location_speed");
    model.location_time = cursor.getLongOrDefault("location_time");
    // Booleans are read by hand. getColumnIndex returns -1 when the column is not in the cursor,
    // and both that case and a NULL value give false. Otherwise getBoolean turns the stored 0 or 1
    // back into a boolean.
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
    // A non-NULL key creates a new UniqueWifiAP with only its uniqueId set from this row, and no
    // other access-point column is read here. NULL, or a column missing from the cursor, sets
    // wifiAP to null, so a model reused across rows does not keep the previous row's access point.
    int index_wifiAP_uniqueId = cursor.getColumnIndex("wifiAP_uniqueId");
    if (index_wifiAP_uniqueId != -1 && !cursor.isNull(index_wifiAP_uniqueId)) {
      model.wifiAP = new UniqueWifiAP();
      model.wifiAP.uniqueId = cursor.getLong(index_wifiAP_uniqueId);
    } else {
      model.wifiAP = null;
    }
    model.BSSID = cursor.getStringOrDefault("BSSID");
    model.SSID = cursor.getStringOrDefault("SSID");
  }

  @Override
  public final WifiSignalStrengthEvent newInstance() {
    return new WifiSignalStrengthEvent();
  }

  public final Number getAutoIncrementingId(WifiSignalStrengthEvent model) {
    return model.id;
  }

  /**
   * Stores a database-assigned id back into the model. longValue accepts any Number type: for
   * example, Integer 5 sets id to 5L.
   */
  public final void updateAutoIncrement(WifiSignalStrengthEvent model, Number id) {
    model.id = id.longValue();
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The id is the only condition, so exists treats two models with the same id as the same row
   * whatever their other fields hold.
   */
  public final OperatorGroup getPrimaryConditionClause(WifiSignalStrengthEvent model) {
    OperatorGroup clause = new OperatorGroup();
    clause.and(id.eq(model.id));
    return clause;
  }
}
