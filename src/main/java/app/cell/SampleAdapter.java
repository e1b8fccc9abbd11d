/*
 * Translates Sample objects to and from rows of the Sample table for DBFlow: it supplies the SQL
 * for create, insert, update and delete, binders that fill those statements' parameters or
 * ContentValues in matching column order, and a cursor reader. SQLite assigns id on insert, and
 * updateAutoIncrement writes it back. From then on id picks the row for the primary-key clause,
 * exists, update and delete. The location and deviceInfo references are stored only as their ids,
 * so a column change must be made in the queries, every binder, putContentValues and
 * loadFromCursor together.
 */
package app.cell;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

/** Maps {@link Sample} models to rows of the `Sample` table. */
public final class SampleAdapter extends ModelAdapter {

  /**
   * Primary key for this class.
   */
  public static final Property idProperty =
      new Property(Sample.class, "id");

  /**
   * Besides idProperty, referenceCount, sent and willSend are the only columns whose Property is
   * kept in a field, so conditions such as referenceCountProperty.eq(0) can be built on them the
   * way getPrimaryConditionClause uses idProperty.
   */
  public static final Property referenceCountProperty;

  public static final Property sentProperty;

  public static final Property willSendProperty;

  // Column properties that are not kept are only constructed.
  static {
    new Property(Sample.class, "timestamp");
    new Property(Sample.class, "hasCellData");
    new Property(Sample.class, "hasWifiData");
    new Property(Sample.class, "hasBluetoothData");
    new Property(Sample.class, "hasMdnsData");
    referenceCountProperty = new Property(Sample.class, "referenceCount");
    sentProperty = new Property(Sample.class, "sent");
    willSendProperty = new Property(Sample.class, "willSend");
    new Property(Sample.class, "location_id");
    new Property(Sample.class, "deviceInfo_id");
  }

  /**
   * The definition goes to ModelAdapter unchanged; this class keeps no instance state of its own,
   * so each method works only from the model it is given.
   */
  public SampleAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class getModelClass() {
    return Sample.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name the same way as every SQL string below, so the table name here and
    // in the queries stay identical.
    return "`Sample`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Pairs with getInsertStatementQuery, which leaves id out so SQLite generates it, and with
    // updateAutoIncrement, which stores that generated key on the model.
    return "id";
  }


  @Override
  public final OperatorGroup getPrimaryConditionClause(Object object) {
    // The condition is just `id` = model.id, so two Sample objects with the same id address the
    // same row whatever their other fields hold.
    Sample model = (Sample) object;
    OperatorGroup clause = new OperatorGroup();
    clause.and(idProperty.eq(model.id));
    return clause;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void updateAutoIncrement(Object object, Number id) {
    Sample model = (Sample) object;
    // Whatever Number subtype arrives is converted with longValue before being stored, so the
    // model keeps the key the database generated.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Object object) {
    Sample model = (Sample) object;
    // Returns the id as last set by updateAutoIncrement, loadFromCursor or the caller.
    return model.id;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    // Insert statements always bind from the first parameter.
    bindStatementValues(statement, (Sample) model, 0);
  }

  /**
   * Binds the ten non-id columns at parameters start+1 through start+10 in the order of
   * getInsertStatementQuery. With start 0, timestamp lands on ?1 and deviceInfo_id on ?10; a
   * statement with other parameters ahead passes their count as start. Booleans become 1 or 0
   * because the columns are INTEGER.
   */
  public static void bindStatementValues(DatabaseStatement statement, Sample model, int start) {
    statement.bindLong(start + 1, model.timestamp);

    statement.bindLong(start + 2, model.hasCellData ? 1L : 0L);

    statement.bindLong(start + 3, model.hasWifiData ? 1L : 0L);

    statement.bindLong(start + 4, model.hasBluetoothData ? 1L : 0L);

    statement.bindLong(start + 5, model.hasMdnsData ? 1L : 0L);

    statement.bindLong(start + 6, model.referenceCount);

    statement.bindLong(start + 7, model.sent ? 1L : 0L);

    statement.bindLong(start + 8, model.willSend ? 1L : 0L);

    // A missing location is bound as SQL NULL rather than 0, so location_id stays empty instead of
    // pointing at a SampleLocation row with id 0.
    if (model.location != null) {
      statement.bindLong(start + 9, model.location.id);
    } else {
      statement.bindNull(start + 9);
    }


    // The deviceInfo reference follows the same NULL rule at the last parameter.
    if (model.deviceInfo != null) {
      statement.bindLong(start + 10, model.deviceInfo.id);
    } else {
      statement.bindNull(start + 10);
    }


  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Object object) {
    Sample model = (Sample) object;
    // getCompiledStatementQuery lists id first, so every other column sits one place later than in
    // bindStatementValues: timestamp at ?2, deviceInfo_id at ?11.
    statement.bindLong(1, model.id);

    statement.bindLong(2, model.timestamp);


    statement.bindLong(3, model.hasCellData ? 1L : 0L);


    statement.bindLong(4, model.hasWifiData ? 1L : 0L);


    statement.bindLong(5, model.hasBluetoothData ? 1L : 0L);


    statement.bindLong(6, model.hasMdnsData ? 1L : 0L);


    statement.bindLong(7, model.referenceCount);


    statement.bindLong(8, model.sent ? 1L : 0L);


    statement.bindLong(9, model.willSend ? 1L : 0L);


    if (model.location != null) {
      statement.bindLong(10, model.location.id);
    } else {
      statement.bindNull(10);
    }


    if (model.deviceInfo != null) {
      statement.bindLong(11, model.deviceInfo.id);
    } else {
      statement.bindNull(11);
    }



  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Object object) {
    Sample model = (Sample) object;
    // Parameters 1 to 11 fill the SET list of getUpdateStatementQuery, which writes id back to
    // itself; the model's id must already equal the row's id, or the WHERE below matches nothing.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.timestamp);

    statement.bindLong(3, model.hasCellData ? 1L : 0L);

    statement.bindLong(4, model.hasWifiData ? 1L : 0L);

    statement.bindLong(5, model.hasBluetoothData ? 1L : 0L);

    statement.bindLong(6, model.hasMdnsData ? 1L : 0L);

    statement.bindLong(7, model.referenceCount);

    statement.bindLong(8, model.sent ? 1L : 0L);

    statement.bindLong(9, model.willSend ? 1L : 0L);

    if (model.location != null) {
      statement.bindLong(10, model.location.id);
    } else {
      statement.bindNull(10);
    }


    if (model.deviceInfo != null) {
      statement.bindLong(11, model.deviceInfo.id);
    } else {
      statement.bindNull(11);
    }

    // The same id is bound again for WHERE `id`=?; an unbound parameter is NULL in SQLite, and id
    // = NULL matches no row.
    statement.bindLong(12, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    // Only the id fills the delete statement, so no other field of the model affects which row is
    // removed.
    statement.bindLong(1, ((Sample) model).id);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void bindToContentValues(ContentValues values, Object object) {
    Sample model = (Sample) object;
    // This variant includes id, so the ContentValues can set the key explicitly;
    // bindToInsertValues leaves it out so the database assigns one.
    values.put("`id`", model.id);

    putContentValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Object model) {

    putContentValues(values, (Sample) model);
  }

  /**
   * Mirrors bindStatementValues for code that goes through ContentValues: the same ten columns
   * under backtick-quoted names, booleans as 1 or 0, and missing references as NULL.
   */
  public static void putContentValues(ContentValues values, Sample model) {
    values.put("`timestamp`", model.timestamp);

    values.put("`hasCellData`", model.hasCellData ? 1 : 0);

    values.put("`hasWifiData`", model.hasWifiData ? 1 : 0);

    values.put("`hasBluetoothData`", model.hasBluetoothData ? 1 : 0);

    values.put("`hasMdnsData`", model.hasMdnsData ? 1 : 0);

    values.put("`referenceCount`", model.referenceCount);

    values.put("`sent`", model.sent ? 1 : 0);

    values.put("`willSend`", model.willSend ? 1 : 0);

    if (model.location != null) {
      values.put("`location_id`", model.location.id);
    } else {
      values.putNull("`location_id`");
    }

    if (model.deviceInfo != null) {
      values.put("`deviceInfo_id`", model.deviceInfo.id);
    } else {
      values.putNull("`deviceInfo_id`");
    }

  }

  @Override
  public final boolean exists(Object object, DatabaseWrapper wrapper) {
    Sample model = (Sample) object;
    // An id of 0 or below counts as never inserted and returns false without querying; otherwise a
    // count query filtered on id decides. For example, id 0 gives false at once, while id 7 asks
    // the table about row 7.
    if (model.id > 0) {
      From from = new From(SQLite.selectCountOf(),
          Sample.class);
      OperatorGroup clause = new OperatorGroup();
      clause.and(idProperty.eq(model.id));
      return from.where(clause).hasData(wrapper);
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void loadFromCursor(FlowCursor cursor, Object object) {
    Sample model = (Sample) object;
    // The OrDefault readers look the column up by name and return a default instead of failing, so
    // the cursor's column order does not matter.
    model.id = cursor.getLongOrDefault("id");

    model.timestamp = cursor.getLongOrDefault("timestamp");

    // Each flag checks the index explicitly: a column absent from the cursor (index -1) or holding
    // NULL leaves the flag false, so a query selecting only some columns still loads.
    int index_hasCellData = cursor.getColumnIndex("hasCellData");
    if (index_hasCellData != -1 && !cursor.isNull(index_hasCellData)) {
      model.hasCellData = cursor.getBoolean(index_hasCellData);
    } else {
      model.hasCellData = false;
    }

    int index_hasWifiData = cursor.getColumnIndex("hasWifiData");
    if (index_hasWifiData != -1 && !cursor.isNull(index_hasWifiData)) {
      model.hasWifiData = cursor.getBoolean(index_hasWifiData);
    } else {
      model.hasWifiData = false;
    }

    int index_hasBluetoothData = cursor.getColumnIndex("hasBluetoothData");
    if (index_hasBluetoothData != -1 && !cursor.isNull(index_hasBluetoothData)) {
      model.hasBluetoothData = cursor.getBoolean(index_hasBluetoothData);
    } else {
      model.hasBluetoothData = false;
    }

    int index_hasMdnsData = cursor.getColumnIndex("hasMdnsData");
    if (index_hasMdnsData != -1 && !cursor.isNull(index_hasMdnsData)) {
      model.hasMdnsData = cursor.getBoolean(index_hasMdnsData);
    } else {
      model.hasMdnsData = false;
    }

    // referenceCount is bound with bindLong but read back as an int.
    model.referenceCount = cursor.getIntOrDefault("referenceCount");

    int index_sent = cursor.getColumnIndex("sent");
    if (index_sent != -1 && !cursor.isNull(index_sent)) {
      model.sent = cursor.getBoolean(index_sent);
    } else {
      model.sent = false;
    }

    int index_willSend = cursor.getColumnIndex("willSend");
    if (index_willSend != -1 && !cursor.isNull(index_willSend)) {
      model.willSend = cursor.getBoolean(index_willSend);
    } else {
      model.willSend = false;
    }

    // Only location_id lives in this row, so a new SampleLocation carrying just that id is created
    // and its other fields stay at their defaults. A NULL or absent column sets location to null,
    // clearing any earlier value on a reused model.
    int index_location = cursor.getColumnIndex("location_id");
    if (index_location != -1 && !cursor.isNull(index_location)) {
      model.location = new SampleLocation();

      model.location.id = cursor.getLong(index_location);
    } else {
      model.location = null;
    }

    // deviceInfo is rebuilt the same way, as a fresh DeviceInfo holding only deviceInfo_id.
    int index_deviceInfo = cursor.getColumnIndex("deviceInfo_id");
    if (index_deviceInfo != -1 && !cursor.isNull(index_deviceInfo)) {
      model.deviceInfo = new DeviceInfo();

      model.deviceInfo.id = cursor.getLong(index_deviceInfo);
    } else {
      model.deviceInfo = null;
    }

  }

  @Override
  public final Sample newInstance() {
    // Gives the library an empty Sample that loadFromCursor then fills.
    return new Sample();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this harmless when the table is already there. The referenced table
    // names come from FlowManager when this runs, and both foreign keys use NO ACTION, so updating
    // or deleting a SampleLocation or DeviceInfo row leaves Sample rows that point at it
    // unchanged.
    return "CREATE TABLE IF NOT EXISTS `Sample`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER, `hasCellData` INTEGER, `hasWifiData` INTEGER, `hasBluetoothData` INTEGER, `hasMdnsData` INTEGER, `referenceCount` INTEGER, `sent` INTEGER, `willSend` INTEGER, `location_id` INTEGER, `deviceInfo_id` INTEGER, FOREIGN KEY(`location_id`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(SampleLocation.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`deviceInfo_id`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(DeviceInfo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Ten placeholders and no id; bindStatementValues fills them in exactly this order.
    return "INSERT INTO `Sample`(`timestamp`,`hasCellData`,`hasWifiData`,`hasBluetoothData`,`hasMdnsData`,`referenceCount`,`sent`,`willSend`,`location_id`,`deviceInfo_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eleven placeholders with id first, filled by bindToStatement.
    return "INSERT INTO `Sample`(`id`,`timestamp`,`hasCellData`,`hasWifiData`,`hasBluetoothData`,`hasMdnsData`,`referenceCount`,`sent`,`willSend`,`location_id`,`deviceInfo_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve placeholders: eleven in SET, the twelfth in WHERE, all filled by
    // bindToUpdateStatement.
    return "UPDATE `Sample` SET `id`=?,`timestamp`=?,`hasCellData`=?,`hasWifiData`=?,`hasBluetoothData`=?,`hasMdnsData`=?,`referenceCount`=?,`sent`=?,`willSend`=?,`location_id`=?,`deviceInfo_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Sample` WHERE `id`=?";
  }
}
