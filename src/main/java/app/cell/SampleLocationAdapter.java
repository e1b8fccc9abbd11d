/*
 * Translates SampleLocation objects to and from rows of the SampleLocation table: SQL for create,
 * insert, update and delete, binders that fill those statements or ContentValues in column order,
 * and a cursor reader. SQLite generates id on insert and updateAutoIncrement writes it back; it
 * then identifies the row for the primary-key clause, exists, update and delete. The owning Sample
 * is stored only as sample_id. bindToStatement reuses bindStatementValues shifted by one, but
 * bindToUpdateStatement repeats that order by hand, so a column change must reach both binders and
 * the query strings.
 */
package app.cell;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

/** Maps {@link SampleLocation} models to rows of the `SampleLocation` table. */
public final class SampleLocationAdapter extends ModelAdapter {

  /**
   * Primary key for this class.
   */
  public static final Property idProperty =
      new Property(SampleLocation.class, "id");

  // The remaining column properties are only constructed, not kept.
  static {
    new Property(SampleLocation.class, "sample_id");
    new Property(SampleLocation.class, "accuracy");
    new Property(SampleLocation.class, "latitude");
    new Property(SampleLocation.class, "longitude");
    new Property(SampleLocation.class, "provider");
    new Property(SampleLocation.class, "altitude");
    new Property(SampleLocation.class, "bearing");
    new Property(SampleLocation.class, "speed");
    new Property(SampleLocation.class, "time");
    new Property(SampleLocation.class, "isPassive");
    new Property(SampleLocation.class, "hasBearing");
    new Property(SampleLocation.class, "hasSpeed");
    new Property(SampleLocation.class, "hasAltitude");
    new Property(SampleLocation.class, "hasAccuracy");
    new Property(SampleLocation.class, "geoHash");
    new Property(SampleLocation.class, "geoHashShort");
  }

  /**
   * The definition goes to ModelAdapter unchanged; this class keeps no instance state, so each
   * method reads only the model it is given.
   */
  public SampleLocationAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class getModelClass() {
    return SampleLocation.class;
  }

  @Override
  public final String getTableName() {
    // The backtick quoting matches the table name written inside every SQL string below.
    return "`SampleLocation`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Goes with getInsertStatementQuery, which omits id so SQLite generates it, and with
    // updateAutoIncrement, which copies that key onto the model.
    return "id";
  }


  @Override
  public final OperatorGroup getPrimaryConditionClause(Object object) {
    // Rows are matched on id alone, so the WHERE clause ignores every coordinate, flag and string
    // field.
    SampleLocation model = (SampleLocation) object;
    OperatorGroup clause = new OperatorGroup();
    clause.and(idProperty.eq(model.id));
    return clause;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void updateAutoIncrement(Object object, Number id) {
    // The key is converted with longValue, whatever Number subtype the caller supplies.
    SampleLocation model = (SampleLocation) object;
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Object object) {
    SampleLocation model = (SampleLocation) object;
    // Returns id as last set by insert, load or the caller.
    return model.id;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Object model,
                                          int start) {
    // Insert statements always bind from the first parameter.
    bindStatementValues(statement, (SampleLocation) model, 0);
  }

  /**
   * Binds the sixteen non-id columns at start+1 through start+16 in the order of
   * getInsertStatementQuery. Changing start shifts all of them, which is how bindToStatement makes
   * room for id at ?1: with start 1, sample_id goes to ?2 and geoHashShort to ?17.
   */
  public static void bindStatementValues(DatabaseStatement statement, SampleLocation model, int start) {
    int startIndex = start + 1;
    // A missing sample is bound as NULL, so sample_id stays empty instead of holding 0.
    if (model.sample != null) {
      statement.bindLong(startIndex, model.sample.id);
    } else {
      statement.bindNull(startIndex);
    }

    // accuracy, bearing and speed are bound with bindDouble but read back with getFloatOrDefault;
    // latitude, longitude and altitude are read back as doubles.
    statement.bindDouble(start + 2, model.accuracy);

    statement.bindDouble(start + 3, model.latitude);

    statement.bindDouble(start + 4, model.longitude);

    // bindStringOrNull stores SQL NULL for a null provider; geoHash and geoHashShort are handled
    // the same way.
    statement.bindStringOrNull(start + 5, model.provider);

    statement.bindDouble(start + 6, model.altitude);

    statement.bindDouble(start + 7, model.bearing);

    statement.bindDouble(start + 8, model.speed);

    statement.bindLong(start + 9, model.time);

    // The five flags are stored as 1 or 0 in INTEGER columns.
    statement.bindLong(start + 10, model.isPassive ? 1L : 0L);

    statement.bindLong(start + 11, model.hasBearing ? 1L : 0L);

    statement.bindLong(start + 12, model.hasSpeed ? 1L : 0L);

    statement.bindLong(start + 13, model.hasAltitude ? 1L : 0L);

    statement.bindLong(start + 14, model.hasAccuracy ? 1L : 0L);

    statement.bindStringOrNull(start + 15, model.geoHash);

    statement.bindStringOrNull(start + 16, model.geoHashShort);

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Object object) {
    SampleLocation model = (SampleLocation) object;
    statement.bindLong(1, model.id);
    // Calling with start 1 places the sixteen columns right after id, matching the seventeen
    // placeholders of getCompiledStatementQuery.
    bindStatementValues(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Object object) {
    SampleLocation model = (SampleLocation) object;
    // Parameters 1 to 17 fill the SET list in the same order as getCompiledStatementQuery. They
    // are written out here rather than taken from bindStatementValues, so any column change has to
    // be copied into this method too.
    statement.bindLong(1, model.id);
    if (model.sample != null) {
      statement.bindLong(2, model.sample.id);
    } else {
      statement.bindNull(2);
    }

    statement.bindDouble(3, model.accuracy);

    statement.bindDouble(4, model.latitude);

    statement.bindDouble(5, model.longitude);

    statement.bindStringOrNull(6, model.provider);

    statement.bindDouble(7, model.altitude);

    statement.bindDouble(8, model.bearing);

    statement.bindDouble(9, model.speed);

    statement.bindLong(10, model.time);

    statement.bindLong(11, model.isPassive ? 1L : 0L);

    statement.bindLong(12, model.hasBearing ? 1L : 0L);

    statement.bindLong(13, model.hasSpeed ? 1L : 0L);

    statement.bindLong(14, model.hasAltitude ? 1L : 0L);

    statement.bindLong(15, model.hasAccuracy ? 1L : 0L);

    statement.bindStringOrNull(16, model.geoHash);

    statement.bindStringOrNull(17, model.geoHashShort);

    // The model's id is bound again for the WHERE clause; left unbound it would be NULL in SQLite
    // and no row would match.
    statement.bindLong(18, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    // Only id fills the delete statement; the remaining fields do not influence which row goes.
    statement.bindLong(1, ((SampleLocation) model).id);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void bindToContentValues(ContentValues values, Object object) {
    SampleLocation model = (SampleLocation) object;
    // id is included here so the key can be set explicitly; bindToInsertValues omits it and lets
    // the database assign one.
    values.put("`id`", model.id);

    putContentValues(values, model);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void bindToInsertValues(ContentValues values, Object model) {

    putContentValues(values, (SampleLocation) model);
  }

  /**
   * Writes the sixteen non-id columns under backtick-quoted names, with a missing sample as an
   * explicit NULL and flags as 1 or 0. A null provider or geohash is stored by ContentValues as a
   * null entry.
   */
  public static void putContentValues(ContentValues values, SampleLocation model) {
    if (model.sample != null) {
      values.put("`sample_id`", model.sample.id);
    } else {
      values.putNull("`sample_id`");
    }

    values.put("`accuracy`", model.accuracy);

    values.put("`latitude`", model.latitude);

    values.put("`longitude`", model.longitude);

    values.put("`provider`", model.provider);

    values.put("`altitude`", model.altitude);

    values.put("`bearing`", model.bearing);

    values.put("`speed`", model.speed);

    values.put("`time`", model.time);

    values.put("`isPassive`", model.isPassive ? 1 : 0);

    values.put("`hasBearing`", model.hasBearing ? 1 : 0);

    values.put("`hasSpeed`", model.hasSpeed ? 1 : 0);

    values.put("`hasAltitude`", model.hasAltitude ? 1 : 0);

    values.put("`hasAccuracy`", model.hasAccuracy ? 1 : 0);

    values.put("`geoHash`", model.geoHash);

    values.put("`geoHashShort`", model.geoHashShort);

  }

  @Override
  public final boolean exists(Object object, DatabaseWrapper wrapper) {
    SampleLocation model = (SampleLocation) object;
    // An id of 0 or below means never inserted and returns false without touching the database;
    // otherwise a count query on that id gives the answer.
    if (model.id > 0) {
      From from = new From(SQLite.selectCountOf(),
          SampleLocation.class);
      OperatorGroup clause = new OperatorGroup();
      clause.and(idProperty.eq(model.id));
      return from.where(clause).hasData(wrapper);
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void loadFromCursor(FlowCursor cursor, Object object) {
    SampleLocation model = (SampleLocation) object;
    // The OrDefault readers find columns by name and return a default when the column is absent or
    // NULL, so the cursor may select columns in any order or only some of them.
    model.id = cursor.getLongOrDefault("id");

    // Only the id of the owning sample is stored here, so a new Sample holding just that id is
    // created. A NULL or missing column sets sample to null, clearing any earlier value on a
    // reused model.
    int index_sample = cursor.getColumnIndex("sample_id");
    if (index_sample != -1 && !cursor.isNull(index_sample)) {
      model.sample = new Sample();

      model.sample.id = cursor.getLong(index_sample);
    } else {
      model.sample = null;
    }

    // accuracy, bearing and speed are read as floats even though they were bound as doubles.
    model.accuracy = cursor.getFloatOrDefault("accuracy");

    model.latitude = cursor.getDoubleOrDefault("latitude");

    model.longitude = cursor.getDoubleOrDefault("longitude");

    model.provider = cursor.getStringOrDefault("provider");

    model.altitude = cursor.getDoubleOrDefault("altitude");

    model.bearing = cursor.getFloatOrDefault("bearing");

    model.speed = cursor.getFloatOrDefault("speed");

    model.time = cursor.getLongOrDefault("time");

    // For each flag, an absent column (index -1) or a NULL value leaves it false instead of
    // raising an error.
    int index_isPassive = cursor.getColumnIndex("isPassive");
    if (index_isPassive != -1 && !cursor.isNull(index_isPassive)) {
      model.isPassive = cursor.getBoolean(index_isPassive);
    } else {
      model.isPassive = false;
    }

    int index_hasBearing = cursor.getColumnIndex("hasBearing");
    if (index_hasBearing != -1 && !cursor.isNull(index_hasBearing)) {
      model.hasBearing = cursor.getBoolean(index_hasBearing);
    } else {
      model.hasBearing = false;
    }

    int index_hasSpeed = cursor.getColumnIndex("hasSpeed");
    if (index_hasSpeed != -1 && !cursor.isNull(index_hasSpeed)) {
      model.hasSpeed = cursor.getBoolean(index_hasSpeed);
    } else {
      model.hasSpeed = false;
    }

    int index_hasAltitude = cursor.getColumnIndex("hasAltitude");
    if (index_hasAltitude != -1 && !cursor.isNull(index_hasAltitude)) {
      model.hasAltitude = cursor.getBoolean(index_hasAltitude);
    } else {
      model.hasAltitude = false;
    }

    int index_hasAccuracy = cursor.getColumnIndex("hasAccuracy");
    if (index_hasAccuracy != -1 && !cursor.isNull(index_hasAccuracy)) {
      model.hasAccuracy = cursor.getBoolean(index_hasAccuracy);
    } else {
      model.hasAccuracy = false;
    }

    // Both geohash strings come back through getStringOrDefault, so an absent column yields the
    // default instead of an error.
    model.geoHash = cursor.getStringOrDefault("geoHash");

    model.geoHashShort = cursor.getStringOrDefault("geoHashShort");

  }

  @Override
  public final SampleLocation newInstance() {
    // Supplies the empty SampleLocation that loadFromCursor fills.
    return new SampleLocation();
  }

  @Override
  public final String getCreationQuery() {
    // Floating values use REAL columns and strings use TEXT. sample_id references the Sample
    // table, whose name comes from FlowManager, and Sample in turn has location_id referencing
    // this table, so the two tables point at each other through ids that each adapter writes
    // separately.
    return "CREATE TABLE IF NOT EXISTS `SampleLocation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `accuracy` REAL, `latitude` REAL, `longitude` REAL, `provider` TEXT, `altitude` REAL, `bearing` REAL, `speed` REAL, `time` INTEGER, `isPassive` INTEGER, `hasBearing` INTEGER, `hasSpeed` INTEGER, `hasAltitude` INTEGER, `hasAccuracy` INTEGER, `geoHash` TEXT, `geoHashShort` TEXT, FOREIGN KEY(`sample_id`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Sixteen placeholders without id, in the exact order bindStatementValues uses.
    return "INSERT INTO `SampleLocation`(`sample_id`,`accuracy`,`latitude`,`longitude`,`provider`,`altitude`,`bearing`,`speed`,`time`,`isPassive`,`hasBearing`,`hasSpeed`,`hasAltitude`,`hasAccuracy`,`geoHash`,`geoHashShort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seventeen placeholders with id first, filled by bindToStatement.
    return "INSERT INTO `SampleLocation`(`id`,`sample_id`,`accuracy`,`latitude`,`longitude`,`provider`,`altitude`,`bearing`,`speed`,`time`,`isPassive`,`hasBearing`,`hasSpeed`,`hasAltitude`,`hasAccuracy`,`geoHash`,`geoHashShort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eighteen placeholders: seventeen in SET and one in WHERE, filled by bindToUpdateStatement.
    return "UPDATE `SampleLocation` SET `id`=?,`sample_id`=?,`accuracy`=?,`latitude`=?,`longitude`=?,`provider`=?,`altitude`=?,`bearing`=?,`speed`=?,`time`=?,`isPassive`=?,`hasBearing`=?,`hasSpeed`=?,`hasAltitude`=?,`hasAccuracy`=?,`geoHash`=?,`geoHashShort`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Bound by bindToDeleteStatement with the model's id as the single parameter.
    return "DELETE FROM `SampleLocation` WHERE `id`=?";
  }
}
