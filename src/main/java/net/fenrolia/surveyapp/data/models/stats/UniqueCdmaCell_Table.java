/*
 * Maps UniqueCdmaCell objects to rows of the SQLite table `UniqueCdmaCell` and back, on top of the
 * DBFlow ModelAdapter. The static Property fields name the columns for query building, and the SQL
 * strings below fix the column order that every bind method must follow. Inserts, updates and
 * deletes bind values by position into the statements from getCompiledStatementQuery,
 * getUpdateStatementQuery and getDeleteStatementQuery. loadFromCursor goes the other way, reading
 * a row back into a model. The carrier link is kept only as the foreign key carrier_uniqueId,
 * which points at the UniqueCellCarrier table.
 */
package net.fenrolia.surveyapp.data.models.stats;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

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



public final class UniqueCdmaCell_Table extends ModelAdapter<UniqueCdmaCell> {
  public static final Property<Long> uniqueId = new Property<>(UniqueCdmaCell.class, "uniqueId");

  public static final Property<Long> lastSeen = new Property<>(UniqueCdmaCell.class, "lastSeen");

  public static final Property<Long> connectedCount = new Property<>(UniqueCdmaCell.class, "connectedCount");

  public static final Property<Boolean> hasBeenConnected = new Property<>(UniqueCdmaCell.class, "hasBeenConnected");

  /**
   * Holds the linked carrier's uniqueId rather than a carrier object; it is written from
   * model.carrier and read back as a stub carrier.
   */
  public static final Property<Long> carrier_uniqueId = new Property<>(UniqueCdmaCell.class, "carrier_uniqueId");

  public static final Property<String> cgi = new Property<>(UniqueCdmaCell.class, "cgi");

  /**
   * The order here matches the column order of the INSERT and UPDATE statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueId,lastSeen,connectedCount,hasBeenConnected,carrier_uniqueId,cgi};

  /**
   * Index definitions on lastSeen and on hasBeenConnected, named lastSeenIndex and connectedIndex.
   */
  public static final IndexProperty index_lastSeenIndex = new IndexProperty("lastSeenIndex", UniqueCdmaCell.class, lastSeen);

  public static final IndexProperty index_connectedIndex = new IndexProperty("connectedIndex", UniqueCdmaCell.class, hasBeenConnected);

  public UniqueCdmaCell_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UniqueCdmaCell model, int start) {
    statement.bindLong(1 + start, model.uniqueId);
    statement.bindLong(2 + start, model.lastSeen);
    statement.bindLong(3 + start, model.connectedCount);
    // The boolean is stored in an INTEGER column as 1 or 0, which loadFromCursor turns back into
    // true or false.
    statement.bindLong(4 + start, model.hasBeenConnected ? 1L : 0L);
    // A model with no carrier stores NULL in the foreign key instead of failing on the missing
    // uniqueId.
    if (model.carrier != null) {
      statement.bindLong(5 + start, model.carrier.uniqueId);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.cgi != null) {
      statement.bindString(6 + start, model.cgi);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UniqueCdmaCell model) {
    statement.bindLong(1, model.uniqueId);
    statement.bindLong(2, model.lastSeen);
    statement.bindLong(3, model.connectedCount);
    statement.bindLong(4, model.hasBeenConnected ? 1L : 0L);
    if (model.carrier != null) {
      statement.bindLong(5, model.carrier.uniqueId);
    } else {
      statement.bindNull(5);
    }
    if (model.cgi != null) {
      statement.bindString(6, model.cgi);
    } else {
      statement.bindNull(6);
    }
    // Slot 7 feeds the WHERE clause, so the row is found by the model's current uniqueId; slot 1
    // writes that same value back.
    statement.bindLong(7, model.uniqueId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UniqueCdmaCell model) {
    statement.bindLong(1, model.uniqueId);
  }

  @Override
  public final boolean exists(UniqueCdmaCell model, DatabaseWrapper wrapper) {
    // Counts rows whose primary key equals the model's uniqueId; any count above zero means the
    // row exists.
    Select select = SQLite.selectCountOf();
    return new From(select, UniqueCdmaCell.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UniqueCdmaCell model) {
    values.put("`uniqueId`", model.uniqueId);
    values.put("`lastSeen`", model.lastSeen);
    values.put("`connectedCount`", model.connectedCount);
    values.put("`hasBeenConnected`", model.hasBeenConnected ? 1 : 0);
    if (model.carrier != null) {
      values.put("`carrier_uniqueId`", model.carrier.uniqueId);
    } else {
      values.putNull("`carrier_uniqueId`");
    }
    // Unlike the carrier key, cgi needs no branch here, since a null string can be put straight
    // into ContentValues.
    values.put("`cgi`", model.cgi);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UniqueCdmaCell model) {
    model.uniqueId = cursor.getLongOrDefault("uniqueId");
    model.lastSeen = cursor.getLongOrDefault("lastSeen");
    model.connectedCount = cursor.getLongOrDefault("connectedCount");
    // getColumnIndex gives -1 when the cursor's projection lacks the column, so a partial select
    // or a NULL value both leave the flag false.
    int index_hasBeenConnected = cursor.getColumnIndex("hasBeenConnected");
    if (index_hasBeenConnected != -1 && !cursor.isNull(index_hasBeenConnected)) {
      model.hasBeenConnected = cursor.getBoolean(index_hasBeenConnected);
    } else {
      model.hasBeenConnected = false;
    }

    int index_carrier_uniqueId = cursor.getColumnIndex("carrier_uniqueId");
    if (index_carrier_uniqueId != -1 && !cursor.isNull(index_carrier_uniqueId)) {
      // Only the carrier's uniqueId comes from this row; the new carrier's name and other fields
      // stay at their defaults until that carrier is loaded from its own table.
      model.carrier = new UniqueCellCarrier();
      model.carrier.uniqueId = cursor.getLong(index_carrier_uniqueId);
    } else {
      model.carrier = null;
    }

    model.cgi = cursor.getStringOrDefault("cgi");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UniqueCdmaCell model) {
    OperatorGroup clause = new OperatorGroup();
    // The primary key is the single column uniqueId, so this one equality identifies a row for
    // exists, update and delete.
    clause.and(uniqueId.eq(model.uniqueId));
    return clause;
  }

  public final Property getProperty(String name) {
    // The name is quoted first and then compared with backtick-quoted column names, so a name
    // outside this table throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteName(name);
    switch (quoted) {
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

  @Override
  public final String getTableName() {
    return "`UniqueCdmaCell`";
  }

  @Override
  public final UniqueCdmaCell newInstance() {
    return new UniqueCdmaCell();
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key takes the carrier table's name from FlowManager at call time, and NO ACTION
    // means deleting a carrier leaves its cells' keys unchanged.
    return "CREATE TABLE IF NOT EXISTS `UniqueCdmaCell`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrier_uniqueId` INTEGER, `cgi` TEXT, PRIMARY KEY(`uniqueId`), FOREIGN KEY(`carrier_uniqueId`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(UniqueCellCarrier.class) + "(`uniqueId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UniqueCdmaCell` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrier_uniqueId`=?,`cgi`=? WHERE `uniqueId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UniqueCdmaCell`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrier_uniqueId`,`cgi`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final Class<UniqueCdmaCell> getModelClass() {
    return UniqueCdmaCell.class;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UniqueCdmaCell` WHERE `uniqueId`=?";
  }
}
