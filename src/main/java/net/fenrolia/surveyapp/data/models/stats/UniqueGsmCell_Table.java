/*
 * Maps UniqueGsmCell objects to the SQLite table UniqueGsmCell through the DBFlow ModelAdapter
 * contract. Writes bind the six model fields to positional placeholders in the insert, update and
 * delete queries. Reads copy a cursor row back into a model. exists and the primary condition
 * clause both key on uniqueId. Each Object-typed override casts and delegates to its typed twin,
 * so the column order in ALL_COLUMN_PROPERTIES, the SQL strings and bind positions 1 to 6 must
 * stay in step.
 */
package net.fenrolia.surveyapp.data.models.stats;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;


import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import database.QueryBuilder;

import com.raizlabs.android.dbflow.structure.ModelAdapter;


public final class UniqueGsmCell_Table extends ModelAdapter {
  /**
   * Primary key; update, delete and exists all select the row by this column alone.
   */
  public static final Property uniqueId = new Property(UniqueGsmCell.class, "uniqueId");

  public static final Property lastSeen = new Property(UniqueGsmCell.class, "lastSeen");

  public static final Property connectedCount = new Property(UniqueGsmCell.class, "connectedCount");

  public static final Property hasBeenConnected = new Property(UniqueGsmCell.class, "hasBeenConnected");

  /**
   * Holds only the carrier's uniqueId, the foreign key into the UniqueCellCarrier table.
   */
  public static final Property carrier_uniqueId = new Property(UniqueGsmCell.class, "carrier_uniqueId");

  public static final Property cgi = new Property(UniqueGsmCell.class, "cgi");

  /**
   * Same order as the columns in the insert and update queries and as bind positions 1 to 6.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueId,lastSeen,connectedCount,hasBeenConnected,carrier_uniqueId,cgi};

  /**
   * Named index over lastSeen; the next one covers hasBeenConnected.
   */
  public static final IndexProperty index_lastSeenIndex = new IndexProperty("lastSeenIndex", UniqueGsmCell.class, lastSeen);

  public static final IndexProperty index_connectedIndex = new IndexProperty("connectedIndex", UniqueGsmCell.class, hasBeenConnected);

  public UniqueGsmCell_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UniqueGsmCell> getModelClass() {
    return UniqueGsmCell.class;
  }

  @Override
  public final String getTableName() {
    return "`UniqueGsmCell`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run against a schema that already has the table without
    // error. The referenced table name comes from FlowManager at call time. With NO ACTION,
    // changing or deleting a carrier row cascades nothing into these rows.
    return "CREATE TABLE IF NOT EXISTS `UniqueGsmCell`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrier_uniqueId` INTEGER, `cgi` TEXT, PRIMARY KEY(`uniqueId`), FOREIGN KEY(`carrier_uniqueId`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(UniqueCellCarrier.class) + "(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final UniqueGsmCell newInstance() {
    return new UniqueGsmCell();
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The name goes through QueryBuilder.quoteName before matching, because every case label is
   * backtick-quoted; a name outside these six columns throws IllegalArgumentException.
   */
  public final Property getProperty(String columnName) {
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
      case "`carrier_uniqueId`": {
        return carrier_uniqueId;
      }
      case "`cgi`": {
        return cgi;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Fills SET placeholders 1 to 6 through the insert binder with start 0, then binds uniqueId
   * again to 7 for the WHERE clause. For a model with uniqueId 42, positions 1 and 7 both get 42,
   * so the row keyed 42 is rewritten in place.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement, UniqueGsmCell model) {
    bindToInsertStatement(statement, model, 0);
    statement.bindLong(7, model.uniqueId);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UniqueGsmCell` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrier_uniqueId`=?,`cgi`=? WHERE `uniqueId`=?";
  }

  /**
   * start shifts all six positions, so with start 0 they land on 1 to 6. The boolean is stored as
   * 1 or 0, and a null cgi binds NULL through bindStringOrNull.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, UniqueGsmCell model, int start) {
    statement.bindLong(1 + start, model.uniqueId);
    statement.bindLong(2 + start, model.lastSeen);
    statement.bindLong(3 + start, model.connectedCount);
    statement.bindLong(4 + start, model.hasBeenConnected ? 1L : 0L);
    // Only the carrier's id is written; a null carrier leaves the foreign key NULL.
    UniqueBase carrier = model.carrier;
    if (carrier != null) {
      statement.bindLong(5 + start, carrier.uniqueId);
    }
    else {
      statement.bindNull(5 + start);
    }
    statement.bindStringOrNull(6 + start, model.cgi);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UniqueGsmCell`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrier_uniqueId`,`cgi`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * The delete query has one placeholder, filled with the primary key.
   */
  public final void bindToDeleteStatement(DatabaseStatement statement, UniqueGsmCell model) {
    statement.bindLong(1, model.uniqueId);
  }

  /**
   * Longs and cgi fall back to the cursor's defaults when a column is absent or NULL, and
   * hasBeenConnected falls back to false.
   */
  public final void loadFromCursor(FlowCursor cursor, UniqueGsmCell model) {
    model.uniqueId = cursor.getLongOrDefault("uniqueId");
    model.lastSeen = cursor.getLongOrDefault("lastSeen");
    model.connectedCount = cursor.getLongOrDefault("connectedCount");
    int index_hasBeenConnected = cursor.getColumnIndex("hasBeenConnected");
    if(index_hasBeenConnected != -1 && !cursor.isNull(index_hasBeenConnected)) {
      model.hasBeenConnected = cursor.getBoolean(index_hasBeenConnected);
    }
    else {
      model.hasBeenConnected = false;
    }
    // The carrier is rebuilt as a fresh UniqueCellCarrier carrying only its uniqueId, and its
    // other fields stay unloaded here. A missing or NULL column leaves carrier null.
    int index_carrier_uniqueId = cursor.getColumnIndex("carrier_uniqueId");
    if(index_carrier_uniqueId != -1 && !cursor.isNull(index_carrier_uniqueId)) {
      model.carrier = new UniqueCellCarrier();
      model.carrier.uniqueId = cursor.getLong(index_carrier_uniqueId);
    }
    else {
      model.carrier = null;
    }
    model.cgi = cursor.getStringOrDefault("cgi");
  }

  /**
   * Casts and delegates, so an object of another model class throws ClassCastException.
   */
  @Override
  public void loadFromCursor(FlowCursor cursor, Object object) {
    loadFromCursor(cursor, (UniqueGsmCell)object);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object object) {
    bindToDeleteStatement(statement, (UniqueGsmCell)object);
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UniqueGsmCell` WHERE `uniqueId`=?";
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object object) {
    bindToUpdateStatement(statement, (UniqueGsmCell)object);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object object, int start) {
    bindToInsertStatement(statement, (UniqueGsmCell)object, start);
  }

  /**
   * Mirrors bindToInsertStatement for ContentValues, using backtick-quoted column names as keys
   * and the same 1/0 and NULL handling.
   */
  public final void bindToInsertValues(ContentValues values, UniqueGsmCell model) {
    values.put("`uniqueId`", model.uniqueId);
    values.put("`lastSeen`", model.lastSeen);
    values.put("`connectedCount`", model.connectedCount);
    values.put("`hasBeenConnected`", model.hasBeenConnected ? 1 : 0);
    UniqueBase carrier = model.carrier;
    if (carrier != null) {
      values.put("`carrier_uniqueId`", carrier.uniqueId);
    }
    else {
      values.putNull("`carrier_uniqueId`");
    }
    values.put("`cgi`", model.cgi);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object object) {
    bindToInsertValues(values, (UniqueGsmCell)object);
  }

  /**
   * Builds a count query filtered by the primary condition clause (uniqueId equal to the model's)
   * and reports whether it finds data.
   */
  public final boolean exists(UniqueGsmCell model, DatabaseWrapper wrapper) {
    Select select = SQLite.selectCountOf();
    return new From(select, UniqueGsmCell.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public boolean exists(Object object, DatabaseWrapper wrapper) {
    return exists((UniqueGsmCell)object, wrapper);
  }

  /**
   * A single uniqueId equality, which is what exists filters on.
   */
  public final OperatorGroup getPrimaryConditionClause(UniqueGsmCell model) {
    OperatorGroup clause = new OperatorGroup();
    clause.and(uniqueId.eq(model.uniqueId));
    return clause;
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object object) {
    return getPrimaryConditionClause((UniqueGsmCell)object);
  }
}
