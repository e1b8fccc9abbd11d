package net.fenrolia.surveyapp.data.models.stats;

import android.content.ContentValues;

import adapters.ModelAdapter;

import db.DatabaseWrapper;
import db.Statement;
import db.TypedCursor;

import query.ConditionGroup;
import query.FromQuery;
import query.SelectQuery;
import query.SqlCondition;

import schema.IProperty;
import schema.IndexDefinition;
import schema.Property;

import sql.QueryBuilder;

import statement.BindableStatement;

import util.ConditionUtils;

/**
 * Maps UniqueCellCarrier to its table. UniqueCdmaCell rows reference uniqueId here.
 */
public final class UniqueCellCarrier_Table extends adapters.ModelAdapter<UniqueCellCarrier> {
  public static final Property<Long> uniqueId = new Property<>(UniqueCellCarrier.class, "uniqueId");

  public static final Property<Long> lastSeen = new Property<>(UniqueCellCarrier.class, "lastSeen");

  public static final Property<Long> connectedCount = new Property<>(UniqueCellCarrier.class, "connectedCount");

  public static final Property<Boolean> hasBeenConnected = new Property<>(UniqueCellCarrier.class, "hasBeenConnected");

  public static final Property<String> carrierName = new Property<>(UniqueCellCarrier.class, "carrierName");

  public static final Property<String> carrierMncMcc = new Property<>(UniqueCellCarrier.class, "carrierMncMcc");

  /**
   * This order must match both query column lists and the bind indexes.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueId,lastSeen,connectedCount,hasBeenConnected,carrierName,carrierMncMcc};

  public static final IndexDefinition index_lastSeenIndex = new IndexDefinition("lastSeenIndex", UniqueCellCarrier.class, lastSeen);

  public static final IndexDefinition index_connectedIndex = new IndexDefinition("connectedIndex", UniqueCellCarrier.class, hasBeenConnected);

  public UniqueCellCarrier_Table(com.raizlabs.android.dbflow.config.a_2 holder) {
    super(holder);
  }

  /**
   * start offsets each index, so with start 0 the values fill ?1 to ?6 in column order.
   */
  @Override
  public final void bindToInsertStatement(Statement statement, UniqueCellCarrier model, int start) {
    statement.bindLong(1 + start, model.uniqueId);
    statement.bindLong(2 + start, model.lastSeen);
    statement.bindLong(3 + start, model.connectedCount);
    // Booleans are written as 1 or 0 to fit the INTEGER column.
    statement.bindLong(4 + start, model.hasBeenConnected ? 1L : 0L);
    ((BindableStatement) statement).bindString(5 + start, model.carrierName);
    ((BindableStatement) statement).bindString(6 + start, model.carrierMncMcc);
  }

  @Override
  public final void bindToUpdateStatement(Statement statement, UniqueCellCarrier model) {
    statement.bindLong(1, model.uniqueId);
    statement.bindLong(2, model.lastSeen);
    statement.bindLong(3, model.connectedCount);
    statement.bindLong(4, model.hasBeenConnected ? 1L : 0L);
    ((BindableStatement) statement).bindString(5, model.carrierName);
    ((BindableStatement) statement).bindString(6, model.carrierMncMcc);
    // The WHERE key reuses uniqueId, so updates cannot change the key.
    statement.bindLong(7, model.uniqueId);
  }

  @Override
  public final void bindToDeleteStatement(Statement statement, UniqueCellCarrier model) {
    statement.bindLong(1, model.uniqueId);
  }

  @Override
  public final boolean exists(UniqueCellCarrier model, DatabaseWrapper wrapper) {
    SelectQuery select = androidx.customview.widget.f_2.M();
    return ConditionUtils.hasRows(new FromQuery(select, UniqueCellCarrier.class), new SqlCondition[]{getPrimaryConditionClause(model)}, wrapper);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UniqueCellCarrier model) {
    values.put("`uniqueId`", model.uniqueId);
    values.put("`lastSeen`", model.lastSeen);
    values.put("`connectedCount`", model.connectedCount);
    values.put("`hasBeenConnected`", model.hasBeenConnected ? 1 : 0);
    values.put("`carrierName`", model.carrierName);
    values.put("`carrierMncMcc`", model.carrierMncMcc);
  }

  @Override
  public final void loadFromCursor(TypedCursor cursor, UniqueCellCarrier model) {
    model.uniqueId = cursor.readLong("uniqueId");
    model.lastSeen = cursor.readLong("lastSeen");
    model.connectedCount = cursor.readLong("connectedCount");
    // A missing or NULL column gives false instead of failing.
    int index_hasBeenConnected = cursor.getColumnIndex("hasBeenConnected");
    if (index_hasBeenConnected != -1 && !cursor.isNull(index_hasBeenConnected)) {
      model.hasBeenConnected = cursor.readBoolean(index_hasBeenConnected);
    } else {
      model.hasBeenConnected = false;
    }

    // carrierName and carrierMncMcc are read as stored. displayName is never loaded because it has
    // no column.
    model.carrierName = cursor.readString("carrierName");
    model.carrierMncMcc = cursor.readString("carrierMncMcc");
  }

  /**
   * Rows are identified by uniqueId alone, the hash of the normalized name.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(UniqueCellCarrier model) {
    ConditionGroup clause = new ConditionGroup();
    ConditionUtils.addEquals(model.uniqueId, uniqueId, clause);
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Column names are compared in backtick-quoted form. Unknown names throw.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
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

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // There is no foreign key here. This table is only the target of UniqueCdmaCell's
    // carrier_uniqueId.
    return "CREATE TABLE IF NOT EXISTS `UniqueCellCarrier`(`uniqueId` INTEGER, `lastSeen` INTEGER, `connectedCount` INTEGER, `hasBeenConnected` INTEGER, `carrierName` TEXT, `carrierMncMcc` TEXT, PRIMARY KEY(`uniqueId`))";
  }
  @Override
  public final String getUpdateStatementQuery() {
    // Placeholders 1 to 6 are new values and 7 selects the row.
    return "UPDATE `UniqueCellCarrier` SET `uniqueId`=?,`lastSeen`=?,`connectedCount`=?,`hasBeenConnected`=?,`carrierName`=?,`carrierMncMcc`=? WHERE `uniqueId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order must follow bindToInsertStatement.
    return "INSERT INTO `UniqueCellCarrier`(`uniqueId`,`lastSeen`,`connectedCount`,`hasBeenConnected`,`carrierName`,`carrierMncMcc`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final Class<UniqueCellCarrier> getModelClass() {
    return UniqueCellCarrier.class;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UniqueCellCarrier` WHERE `uniqueId`=?";
  }
}
