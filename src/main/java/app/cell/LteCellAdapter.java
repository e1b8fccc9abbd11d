/*
 * Maps LteCell objects to rows of the `LteCell` SQLite table for the DBFlow library, which calls
 * these overrides to create the table, insert, update, delete, test existence and load rows. Three
 * binding layouts share one column order. The insert query leaves out `id` so SQLite assigns it,
 * the compiled query and ContentValues include it, and the update binds it both as a column and in
 * the WHERE clause. Several columns have names that differ from the fields they hold, so
 * putValues, bindValues, bindToUpdateStatement and loadFromCursor must be changed together
 * whenever a column is added, removed or reordered.
 */
package app.cell;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;

public final class LteCellAdapter extends ModelAdapter<LteCell> {
   /**
    * Property for the primary key; exists and getPrimaryConditionClause build their `id = ?`
    * conditions from it.
    */
   public static final Property ID_PROPERTY = new Property(LteCell.class, "id");
   /**
    * Property naming the foreign-key column that points at a Sample row.
    */
   public static final Property SAMPLE_ID_PROPERTY = new Property(LteCell.class, "sample_id");

   static {
      new Property(LteCell.class, "isRegistered");
      new Property(LteCell.class, "signalLevel");
      new Property(LteCell.class, "cellApiVer");
      new Property(LteCell.class, "generalNetworkType");
      new Property(LteCell.class, "elapsedRealtimeNanos");
      new Property(LteCell.class, "timestampInNanosSinceBoot");
      new Property(LteCell.class, "timestampInMillisSinceEpoch");
      new Property(LteCell.class, "ci");
      new Property(LteCell.class, "pci");
      new Property(LteCell.class, "tac");
      new Property(LteCell.class, "mcc");
      new Property(LteCell.class, "mnc");
      new Property(LteCell.class, "earfcn");
      new Property(LteCell.class, "asuLevel");
      new Property(LteCell.class, "dbm");
      new Property(LteCell.class, "level");
      new Property(LteCell.class, "timingAdvance");
      new Property(LteCell.class, "cqi");
      new Property(LteCell.class, "signalStrength");
      new Property(LteCell.class, "rsrp");
      new Property(LteCell.class, "rsrq");
      new Property(LteCell.class, "rssnr");
   }

   public LteCellAdapter(DatabaseDefinition databaseDefinition) {
      super(databaseDefinition);
   }

   @Override
   public Class getModelClass() {
      return LteCell.class;
   }

   @Override
   public String getTableName() {
      return "`LteCell`";
   }

   @Override
   public final void updateAutoIncrement(LteCell cell, Number id) {
      // Writes the row id that SQLite generated on insert back into the object, so later updates
      // and deletes target that row.
      cell.id = id.longValue();
   }

   @Override
   public Number getAutoIncrementingId(LteCell cell) {
      return cell.id;
   }

   @Override
   public String getAutoIncrementingColumnName() {
      return "id";
   }

   @Override
   public void bindToInsertStatement(DatabaseStatement statement, LteCell cell, int index) {
      // The index argument is ignored and values always bind from position 1, so `sample_id` lands
      // on 1 and `rssnr` on 23. This matches the 23 placeholders of getInsertStatementQuery, which
      // has no `id` column.
      bindValues(statement, cell, 0);
   }

   @Override
   public void bindToUpdateStatement(DatabaseStatement statement, LteCell cell) {
      // Positions follow getUpdateStatementQuery: 1 is the new `id`, 2 to 24 are the other columns
      // in table order, and 25 is the `id` of the WHERE clause. Both take cell.id, so an update
      // never moves a row to another key. These indices repeat bindValues shifted by one, and the
      // two must change together.
      statement.bindLong(1, cell.id);
      SurveyBaseModel sample = cell.owner;
      // A missing owner stores SQL NULL rather than 0, which leaves the foreign key to Sample
      // unset.
      if (sample != null) {
         statement.bindLong(2, sample.id);
      } else {
         statement.bindNull(2);
      }

      long registered;
      // Booleans are stored as INTEGER 1 or 0; loadFromCursor reads them back with getBoolean.
      if (cell.registered) {
         registered = 1L;
      } else {
         registered = 0L;
      }

      statement.bindLong(3, registered);
      // `signalLevel` holds cell.level, while the later `level` column at position 18 holds
      // cell.level2. Column and field names differ in several places, so follow the query text,
      // not the names.
      statement.bindLong(4, (long)cell.level);
      statement.bindLong(5, (long)cell.networkType);
      statement.bindLong(6, (long)cell.generation);
      statement.bindLong(7, cell.realtimeNanos);
      statement.bindLong(8, cell.systemNanos);
      statement.bindLong(9, cell.ageMillis);
      statement.bindLong(10, (long)cell.cellId);
      statement.bindLong(11, (long)cell.pci);
      statement.bindLong(12, (long)cell.tac);
      statement.bindLong(13, (long)cell.mcc);
      statement.bindLong(14, (long)cell.mnc);
      statement.bindLong(15, (long)cell.earfcn);
      statement.bindLong(16, (long)cell.asuLevel);
      statement.bindLong(17, (long)cell.dbm);
      statement.bindLong(18, (long)cell.level2);
      statement.bindLong(19, (long)cell.timingAdvance);
      statement.bindLong(20, (long)cell.cqi);
      statement.bindLong(21, (long)cell.lteSignalStrength);
      statement.bindLong(22, (long)cell.rsrp);
      statement.bindLong(23, (long)cell.rsrq);
      statement.bindLong(24, (long)cell.rssnr);
      statement.bindLong(25, cell.id);
   }

   @Override
   public void bindToInsertValues(ContentValues values, LteCell cell) {
      putValues(values, cell);
   }

   /**
    * Binds the 23 non-key columns starting at offset + 1. Offset 0 fits the insert query, and
    * offset 1 leaves position 1 free for `id` in the compiled query, which then uses positions 2
    * to 24.
    */
   private static void bindValues(DatabaseStatement statement, LteCell cell, int offset) {
      SurveyBaseModel sample = cell.owner;
      if (sample != null) {
         statement.bindLong(offset + 1, sample.id);
      } else {
         statement.bindNull(offset + 1);
      }

      long registered;
      if (cell.registered) {
         registered = 1L;
      } else {
         registered = 0L;
      }

      statement.bindLong(offset + 2, registered);
      statement.bindLong(offset + 3, (long)cell.level);
      statement.bindLong(offset + 4, (long)cell.networkType);
      statement.bindLong(offset + 5, (long)cell.generation);
      statement.bindLong(offset + 6, cell.realtimeNanos);
      statement.bindLong(offset + 7, cell.systemNanos);
      statement.bindLong(offset + 8, cell.ageMillis);
      statement.bindLong(offset + 9, (long)cell.cellId);
      statement.bindLong(offset + 10, (long)cell.pci);
      statement.bindLong(offset + 11, (long)cell.tac);
      statement.bindLong(offset + 12, (long)cell.mcc);
      statement.bindLong(offset + 13, (long)cell.mnc);
      statement.bindLong(offset + 14, (long)cell.earfcn);
      statement.bindLong(offset + 15, (long)cell.asuLevel);
      statement.bindLong(offset + 16, (long)cell.dbm);
      statement.bindLong(offset + 17, (long)cell.level2);
      statement.bindLong(offset + 18, (long)cell.timingAdvance);
      statement.bindLong(offset + 19, (long)cell.cqi);
      statement.bindLong(offset + 20, (long)cell.lteSignalStrength);
      statement.bindLong(offset + 21, (long)cell.rsrp);
      statement.bindLong(offset + 22, (long)cell.rsrq);
      statement.bindLong(offset + 23, (long)cell.rssnr);
   }

   @Override
   public final boolean exists(LteCell cell, DatabaseWrapper wrapper) {
      // An id of zero or below marks an object that was never saved, so no query runs and false is
      // returned. Otherwise a count query filtered on `id` decides.
      if (cell.id > 0L) {
         Select select = SQLite.selectCountOf();
         From from = new From(select, LteCell.class);
         OperatorGroup condition = new OperatorGroup();
         condition.and(ID_PROPERTY.eq(cell.id));
         if (from.where(condition).hasData(wrapper)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void bindToContentValues(ContentValues values, LteCell cell) {
      // Unlike bindToInsertValues, this includes the key, for writes that must keep an existing
      // id.
      values.put("`id`", cell.id);
      putValues(values, cell);
   }

   @Override
   public void loadFromCursor(FlowCursor cursor, LteCell cell) {
      // Missing or NULL columns fall back to the cursor's default value instead of throwing.
      cell.id = cursor.getLongOrDefault("id");
      int index = cursor.getColumnIndex("sample_id");
      // The owner is rebuilt as a new Sample carrying only its id, and its other fields stay at
      // their defaults. A missing or NULL `sample_id` leaves owner null.
      if (index != -1 && !cursor.isNull(index)) {
         cell.owner = new Sample();
         cell.owner.id = cursor.getLong(index);
      } else {
         cell.owner = null;
      }

      index = cursor.getColumnIndex("isRegistered");
      // An absent or NULL value reads as false, matching the 0 written for an unregistered cell.
      if (index != -1 && !cursor.isNull(index)) {
         cell.registered = cursor.getBoolean(index);
      } else {
         cell.registered = false;
      }

      cell.level = cursor.getIntOrDefault("signalLevel");
      cell.networkType = cursor.getIntOrDefault("cellApiVer");
      cell.generation = cursor.getIntOrDefault("generalNetworkType");
      cell.realtimeNanos = cursor.getLongOrDefault("elapsedRealtimeNanos");
      cell.systemNanos = cursor.getLongOrDefault("timestampInNanosSinceBoot");
      cell.ageMillis = cursor.getLongOrDefault("timestampInMillisSinceEpoch");
      cell.cellId = cursor.getIntOrDefault("ci");
      cell.pci = cursor.getIntOrDefault("pci");
      cell.tac = cursor.getIntOrDefault("tac");
      cell.mcc = cursor.getIntOrDefault("mcc");
      cell.mnc = cursor.getIntOrDefault("mnc");
      cell.earfcn = cursor.getIntOrDefault("earfcn");
      cell.asuLevel = cursor.getIntOrDefault("asuLevel");
      cell.dbm = cursor.getIntOrDefault("dbm");
      // The `level` column fills level2, while `signalLevel` above fills level.
      cell.level2 = cursor.getIntOrDefault("level");
      cell.timingAdvance = cursor.getIntOrDefault("timingAdvance");
      cell.cqi = cursor.getIntOrDefault("cqi");
      cell.lteSignalStrength = cursor.getIntOrDefault("signalStrength");
      cell.rsrp = cursor.getIntOrDefault("rsrp");
      cell.rsrq = cursor.getIntOrDefault("rsrq");
      cell.rssnr = cursor.getIntOrDefault("rssnr");
   }

   /**
    * Uses the same column order and value rules as bindValues, but keys each value by its
    * backtick-quoted column name for ContentValues; `id` is left to the caller.
    */
   private static void putValues(ContentValues values, LteCell cell) {
      SurveyBaseModel sample = cell.owner;
      if (sample != null) {
         values.put("`sample_id`", sample.id);
      } else {
         values.putNull("`sample_id`");
      }

      values.put("`isRegistered`", cell.registered ? 1 : 0);
      values.put("`signalLevel`", cell.level);
      values.put("`cellApiVer`", cell.networkType);
      values.put("`generalNetworkType`", cell.generation);
      values.put("`elapsedRealtimeNanos`", cell.realtimeNanos);
      values.put("`timestampInNanosSinceBoot`", cell.systemNanos);
      values.put("`timestampInMillisSinceEpoch`", cell.ageMillis);
      values.put("`ci`", cell.cellId);
      values.put("`pci`", cell.pci);
      values.put("`tac`", cell.tac);
      values.put("`mcc`", cell.mcc);
      values.put("`mnc`", cell.mnc);
      values.put("`earfcn`", cell.earfcn);
      values.put("`asuLevel`", cell.asuLevel);
      values.put("`dbm`", cell.dbm);
      values.put("`level`", cell.level2);
      values.put("`timingAdvance`", cell.timingAdvance);
      values.put("`cqi`", cell.cqi);
      values.put("`signalStrength`", cell.lteSignalStrength);
      values.put("`rsrp`", cell.rsrp);
      values.put("`rsrq`", cell.rsrq);
      values.put("`rssnr`", cell.rssnr);
   }

   @Override
   public final OperatorGroup getPrimaryConditionClause(LteCell cell) {
      // A single `id = ?` condition that DBFlow uses to find this object's row.
      OperatorGroup condition = new OperatorGroup();
      condition.and(ID_PROPERTY.eq(cell.id));
      return condition;
   }

   @Override
   public final void bindToStatement(DatabaseStatement statement, LteCell cell) {
      statement.bindLong(1, cell.id);
      // Puts the key at position 1 and the 23 other columns at 2 to 24, matching
      // getCompiledStatementQuery.
      bindValues(statement, cell, 1);
   }

   @Override
   public String getInsertStatementQuery() {
      // Omits `id`, so SQLite assigns the AUTOINCREMENT key, and the generated key then goes to
      // updateAutoIncrement.
      return "INSERT INTO `LteCell`(`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`ci`,`pci`,`tac`,`mcc`,`mnc`,`earfcn`,`asuLevel`,`dbm`,`level`,`timingAdvance`,`cqi`,`signalStrength`,`rsrp`,`rsrq`,`rssnr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public LteCell newInstance() {
      return new LteCell();
   }

   @Override
   public final String getCompiledStatementQuery() {
      // Same column list as the insert query but with `id` first; bindToStatement binds its 24
      // placeholders.
      return "INSERT INTO `LteCell`(`id`,`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`ci`,`pci`,`tac`,`mcc`,`mnc`,`earfcn`,`asuLevel`,`dbm`,`level`,`timingAdvance`,`cqi`,`signalStrength`,`rsrp`,`rsrq`,`rssnr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bindToDeleteStatement(DatabaseStatement statement, LteCell cell) {
      // Binds the single placeholder of getDeleteStatementQuery.
      statement.bindLong(1, cell.id);
   }

   @Override
   public String getDeleteStatementQuery() {
      return "DELETE FROM `LteCell` WHERE `id`=?";
   }

   @Override
   public String getCreationQuery() {
      // The referenced table name is looked up from the Sample model at call time rather than
      // written into the SQL, so it follows whatever name that model is registered under.
      String sampleTable = FlowManager.getTableName(Sample.class);
      StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS `LteCell`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `isRegistered` INTEGER, `signalLevel` INTEGER, `cellApiVer` INTEGER, `generalNetworkType` INTEGER, `elapsedRealtimeNanos` INTEGER, `timestampInNanosSinceBoot` INTEGER, `timestampInMillisSinceEpoch` INTEGER, `ci` INTEGER, `pci` INTEGER, `tac` INTEGER, `mcc` INTEGER, `mnc` INTEGER, `earfcn` INTEGER, `asuLevel` INTEGER, `dbm` INTEGER, `level` INTEGER, `timingAdvance` INTEGER, `cqi` INTEGER, `signalStrength` INTEGER, `rsrp` INTEGER, `rsrq` INTEGER, `rssnr` INTEGER, FOREIGN KEY(`sample_id`) REFERENCES ");
      builder.append(sampleTable);
      // Deleting or changing a Sample row takes no action on the LteCell rows that point to it.
      builder.append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
      return builder.toString();
   }

   @Override
   public String getUpdateStatementQuery() {
      return "UPDATE `LteCell` SET `id`=?,`sample_id`=?,`isRegistered`=?,`signalLevel`=?,`cellApiVer`=?,`generalNetworkType`=?,`elapsedRealtimeNanos`=?,`timestampInNanosSinceBoot`=?,`timestampInMillisSinceEpoch`=?,`ci`=?,`pci`=?,`tac`=?,`mcc`=?,`mnc`=?,`earfcn`=?,`asuLevel`=?,`dbm`=?,`level`=?,`timingAdvance`=?,`cqi`=?,`signalStrength`=?,`rsrp`=?,`rsrq`=?,`rssnr`=? WHERE `id`=?";
   }
}
