/*
 * Maps UniqueCellCarrier objects to rows of the SQLite table `UniqueCellCarrier` through the
 * DBFlow ModelAdapter. The static Property fields describe its six columns for queries. The bind
 * methods fill the positional slots of the INSERT, UPDATE and DELETE strings defined further down,
 * and loadFromCursor restores a model from a row. uniqueId is the primary key, and UniqueCdmaCell
 * rows point to it through their foreign key, so a carrier's id must stay stable once cells refer
 * to it. displayName has no column here and is never persisted.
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



public final class UniqueCellCarrier_Table extends ModelAdapter<UniqueCellCarrier> {
  public static final Property<Long> uniqueId = new Property<>(UniqueCellCarrier.class, "uniqueId");

  public static final Property<Long> lastSeen = new Property<>(UniqueCellCarrier.class, "lastSeen");

  public static final Property<Long> connectedCount = new Property<>(UniqueCellCarrier.class, "connectedCount");

  public static final Property<Boolean> hasBeenConnected = new Property<>(UniqueCellCarrier.class, "hasBeenConnected");

  public static final Property<String> carrierName = new Property<>(UniqueCellCarrier.class, "carrierName");

  public static final Property<String> carrierMncMcc = new Property<>(UniqueCellCarrier.class, "carrierMncMcc");

  /**
   * The order here matches the column lists of the INSERT and UPDATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueId,lastSeen,connectedCount,hasBeenConnected,carrierName,carrierMncMcc};

  /**
   * Index definitions on lastSeen and hasBeenConnected, named the same as on the cell table.
   */
  public static final IndexProperty index_lastSeenIndex = new IndexProperty("lastSeenIndex", UniqueCellCarrier.class, lastSeen);

  public static final IndexProperty index_connectedIndex = new IndexProperty("connectedIndex", UniqueCellCarrier.class, hasBeenConnected);

  public UniqueCellCarrier_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UniqueCellCarrier model, int start) {
    statement.bindLong(1 + start, model.uniqueId);
    statement.bindLong(2 + start, model.lastSeen);
    statement.bindLong(3 + start, model.connectedCount);
    // The boolean is stored as 1 or 0 because the column type is INTEGER.
    statement.bindLong(4 + start, model.hasBeenConnected ? 1L : 0L);
    // A null name or MCC/MNC string is bound as SQL NULL.
    statement.bindStringOrNull(5 + start, model.carrierName);
    statement.bindStringOrNull(6 + start, model.carrierMncMcc);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UniqueCellCarrier model) {
    statement.bindLong(1, model.uniqueId);
    statement.bindLong(2, model.lastSeen);
    statement.bindLong(3, model.connectedCount);
    statement.bindLong(4, model.hasBeenConnected ? 1L : 0L);
    statement.bindStringOrNull(5, model.carrierName);
    statement.bindStringOrNull(6, model.carrierMncMcc);
    // Slot 7 is the WHERE key, so an update matches the row by the model's uniqueId while also
    // rewriting that same value in slot 1.
    statement.bindLong(7, model.uniqueId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UniqueCellCarrier model) {
    statement.bindLong(1, model.uniqueId);
  }

  @Override
  public final boolean exists(UniqueCellCarrier model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary key clause; a nonzero count means the carrier is already
    // stored.
    Select select = SQLite.selectCountOf();
    return new From(select, UniqueCellCarrier.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UniqueCellCarrier model) {
    // Keys carry backtick quoting, matching the column names in the SQL strings below.
    values.put("`uniqueId`", model.uniqueId);
    values.put("`lastSeen`", model.lastSeen);
    values.put("`connectedCount`", model.connectedCount);
    values.put("`hasBeenConnected`", model.hasBeenConnected ? 1 : 0);
    values.put("`carrierName`", model.carrierName);
    values.put("`carrierMncMcc`", model.carrierMncMcc);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UniqueCellCarrier model) {
    model.uniqueId = cursor.getLongOrDefault("uniqueId");
    model.lastSeen = cursor.getLongOrDefault("lastSeen");
    model.connectedCount = cursor.getLongOrDefault("connectedCount");
    // The index is -1 when the projection omits the column; in that case, or when the value is
    // NULL, the flag falls back to false.
    int index_hasBeenConnected = cursor.getColumnIndex("hasBeenConnected");
    if (index_hasBeenConnected != -1 && !cursor.isNull(index_hasBeenConnected)) {
      model.hasBeenConnected = cursor.getBoolean(index_hasBeenConnected);
    } else {
      model.hasBeenConnected = false;
    }

    // Both text columns are read through the cursor's default-returning getters, so a missing
    // column does not stop the load.
    model.carrierName = cursor.getStringOrDefault("carrierName");
    model.carrierMncMcc = cursor.getStringOrDefault("carrierMncMcc");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UniqueCellCarrier model) {
    OperatorGroup clause = new OperatorGroup();
    // uniqueId alone forms the key, so this clause drives exists, update and delete.
    clause.and(uniqueId.eq(model.uniqueId));
    return clause;
  }

  public final Property getProperty(String name) {
    // Lookup compares the quoted name with backtick-quoted column names; any other name throws
    // IllegalArgumentException.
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
      case "`carrierName`": {
        return carrierName;
      }
      case "`carrierMncMcc`": {
        return carrierMncMcc;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`UniqueCellCarrier`";
  }

  @Override
  public final UniqueCellCarrier newInstance() {
    return new UniqueCellCarrier();
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // Creates the table only if it is absent, with uniqueId as the primary key; the indexes are
    // declared separately above.
    return "CREATE TABLE IF NOT EXISTS `UniqueCellCarrier`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrierName` TEXT, `carrierMncMcc` TEXT, PRIMARY KEY(`uniqueId`))";
  }
  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six SET values in column order, then the WHERE key bound by
    // bindToUpdateStatement.
    return "UPDATE `UniqueCellCarrier` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrierName`=?,`carrierMncMcc`=? WHERE `uniqueId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UniqueCellCarrier`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrierName`,`carrierMncMcc`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final Class<UniqueCellCarrier> getModelClass() {
    return UniqueCellCarrier.class;
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound to uniqueId by bindToDeleteStatement.
    return "DELETE FROM `UniqueCellCarrier` WHERE `uniqueId`=?";
  }
}
