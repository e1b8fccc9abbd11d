package app.cell;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import adapter.ModelAdapter;
import db.DatabaseWrapper;
import db.Statement;
import db.TypedCursor;
import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import property.Property2;
import query.ConditionGroup;
import query.From;
import query.PropertyCondition;
import query.Select;
import util.ConditionUtils;

/**
 * Maps LteCell to the `LteCell` table. The column order in the insert, compiled-insert and update
 * queries must match the bind indices used below. Reordering a column in one place without the
 * others silently shifts values into the wrong columns.
 */
public final class LteCellAdapter extends ModelAdapter<LteCell> {
   public static final Property2 ID_PROPERTY = new Property2(LteCell.class, "id");
   public static final Property2 SAMPLE_ID_PROPERTY = new Property2(LteCell.class, "sample_id");

   static {
      new Property2(LteCell.class, "isRegistered");
      new Property2(LteCell.class, "signalLevel");
      new Property2(LteCell.class, "cellApiVer");
      new Property2(LteCell.class, "generalNetworkType");
      new Property2(LteCell.class, "elapsedRealtimeNanos");
      new Property2(LteCell.class, "timestampInNanosSinceBoot");
      new Property2(LteCell.class, "timestampInMillisSinceEpoch");
      new Property2(LteCell.class, "ci");
      new Property2(LteCell.class, "pci");
      new Property2(LteCell.class, "tac");
      new Property2(LteCell.class, "mcc");
      new Property2(LteCell.class, "mnc");
      new Property2(LteCell.class, "earfcn");
      new Property2(LteCell.class, "asuLevel");
      new Property2(LteCell.class, "dbm");
      new Property2(LteCell.class, "level");
      new Property2(LteCell.class, "timingAdvance");
      new Property2(LteCell.class, "cqi");
      new Property2(LteCell.class, "signalStrength");
      new Property2(LteCell.class, "rsrp");
      new Property2(LteCell.class, "rsrq");
      new Property2(LteCell.class, "rssnr");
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
   public void bindToInsertStatement(Statement statement, LteCell cell, int index) {
      // The index argument is not used. Binding at offset 0 puts sample_id at placeholder 1,
      // matching getInsertStatementQuery, which leaves out `id` so SQLite assigns it.
      bindValues(statement, cell, 0);
   }

   @Override
   public void bindToUpdateStatement(Statement statement, LteCell cell) {
      // `id` is bound twice: here for the SET clause and at 25 for the WHERE clause. That accounts
      // for the 24 SET placeholders plus one WHERE placeholder.
      statement.bindLong(1, cell.id);
      SurveyBaseModel sample = cell.sample;
      if (sample != null) {
         statement.bindLong(2, sample.id);
      } else {
         statement.bindNull(2);
      }

      // Booleans are stored as INTEGER 0 or 1. loadFromCursor reads them back with readBoolean.
      long registered;
      if (cell.isRegistered) {
         registered = 1L;
      } else {
         registered = 0L;
      }

      statement.bindLong(3, registered);
      statement.bindLong(4, (long)cell.signalLevel);
      statement.bindLong(5, (long)cell.cellApiVer);
      statement.bindLong(6, (long)cell.generalNetworkType);
      statement.bindLong(7, cell.elapsedRealtimeNanos);
      statement.bindLong(8, cell.timestampInNanosSinceBoot);
      statement.bindLong(9, cell.timestampInMillisSinceEpoch);
      statement.bindLong(10, (long)cell.ci);
      statement.bindLong(11, (long)cell.pci);
      statement.bindLong(12, (long)cell.tac);
      statement.bindLong(13, (long)cell.mcc);
      statement.bindLong(14, (long)cell.mnc);
      statement.bindLong(15, (long)cell.earfcn);
      statement.bindLong(16, (long)cell.asuLevel);
      statement.bindLong(17, (long)cell.dbm);
      statement.bindLong(18, (long)cell.level);
      statement.bindLong(19, (long)cell.timingAdvance);
      statement.bindLong(20, (long)cell.cqi);
      statement.bindLong(21, (long)cell.signalStrength);
      statement.bindLong(22, (long)cell.rsrp);
      statement.bindLong(23, (long)cell.rsrq);
      statement.bindLong(24, (long)cell.rssnr);
      // This must be the same id as placeholder 1, or the UPDATE targets a different row.
      statement.bindLong(25, cell.id);
   }

   @Override
   public void bindToInsertValues(ContentValues values, LteCell cell) {
      putValues(values, cell);
   }

   /**
    * Binds the 23 columns from sample_id through rssnr, starting at offset + 1. Offset 0 fills
    * placeholders 1..23 for the plain insert. Offset 1 fills 2..24 after `id` for the compiled
    * insert.
    */
   private static void bindValues(Statement statement, LteCell cell, int offset) {
      SurveyBaseModel sample = cell.sample;
      if (sample != null) {
         statement.bindLong(offset + 1, sample.id);
      } else {
         statement.bindNull(offset + 1);
      }

      long registered;
      if (cell.isRegistered) {
         registered = 1L;
      } else {
         registered = 0L;
      }

      statement.bindLong(offset + 2, registered);
      statement.bindLong(offset + 3, (long)cell.signalLevel);
      statement.bindLong(offset + 4, (long)cell.cellApiVer);
      statement.bindLong(offset + 5, (long)cell.generalNetworkType);
      statement.bindLong(offset + 6, cell.elapsedRealtimeNanos);
      statement.bindLong(offset + 7, cell.timestampInNanosSinceBoot);
      statement.bindLong(offset + 8, cell.timestampInMillisSinceEpoch);
      statement.bindLong(offset + 9, (long)cell.ci);
      statement.bindLong(offset + 10, (long)cell.pci);
      statement.bindLong(offset + 11, (long)cell.tac);
      statement.bindLong(offset + 12, (long)cell.mcc);
      statement.bindLong(offset + 13, (long)cell.mnc);
      statement.bindLong(offset + 14, (long)cell.earfcn);
      statement.bindLong(offset + 15, (long)cell.asuLevel);
      statement.bindLong(offset + 16, (long)cell.dbm);
      statement.bindLong(offset + 17, (long)cell.level);
      statement.bindLong(offset + 18, (long)cell.timingAdvance);
      statement.bindLong(offset + 19, (long)cell.cqi);
      statement.bindLong(offset + 20, (long)cell.signalStrength);
      statement.bindLong(offset + 21, (long)cell.rsrp);
      statement.bindLong(offset + 22, (long)cell.rsrq);
      statement.bindLong(offset + 23, (long)cell.rssnr);
   }

   @Override
   public final boolean exists(LteCell cell, DatabaseWrapper wrapper) {
      // An id of 0 or below is treated as never saved and reported as absent without querying the
      // database.
      if (cell.id > 0L) {
         Select select = androidx.customview.widget.f_2.M();
         From from = new From(select, LteCell.class);
         ConditionGroup condition = new ConditionGroup();
         ConditionUtils.addEqualsCondition(cell.id, ID_PROPERTY, condition);
         if (ConditionUtils.whereHasData(from, new PropertyCondition[]{condition}, wrapper)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void bindToContentValues(ContentValues values, LteCell cell) {
      // Unlike bindToInsertValues, this includes `id`, so the stored row keeps the model's current
      // id.
      values.put("`id`", cell.id);
      putValues(values, cell);
   }

   @Override
   public void loadFromCursor(TypedCursor cursor, LteCell cell) {
      cell.id = cursor.readLong("id");
      // A missing column or a NULL value leaves sample null. Otherwise a new Sample holding only
      // its id is attached, and its other fields are not loaded.
      int index = cursor.getColumnIndex("sample_id");
      if (index != -1 && !cursor.isNull(index)) {
         cell.sample = new Sample();
         cell.sample.id = cursor.getLong(index);
      } else {
         cell.sample = null;
      }

      // A missing or NULL column reads as not registered.
      index = cursor.getColumnIndex("isRegistered");
      if (index != -1 && !cursor.isNull(index)) {
         cell.isRegistered = cursor.readBoolean(index);
      } else {
         cell.isRegistered = false;
      }

      cell.signalLevel = cursor.readInt("signalLevel");
      cell.cellApiVer = cursor.readInt("cellApiVer");
      cell.generalNetworkType = cursor.readInt("generalNetworkType");
      cell.elapsedRealtimeNanos = cursor.readLong("elapsedRealtimeNanos");
      cell.timestampInNanosSinceBoot = cursor.readLong("timestampInNanosSinceBoot");
      cell.timestampInMillisSinceEpoch = cursor.readLong("timestampInMillisSinceEpoch");
      cell.ci = cursor.readInt("ci");
      cell.pci = cursor.readInt("pci");
      cell.tac = cursor.readInt("tac");
      cell.mcc = cursor.readInt("mcc");
      cell.mnc = cursor.readInt("mnc");
      cell.earfcn = cursor.readInt("earfcn");
      cell.asuLevel = cursor.readInt("asuLevel");
      cell.dbm = cursor.readInt("dbm");
      cell.level = cursor.readInt("level");
      cell.timingAdvance = cursor.readInt("timingAdvance");
      cell.cqi = cursor.readInt("cqi");
      cell.signalStrength = cursor.readInt("signalStrength");
      cell.rsrp = cursor.readInt("rsrp");
      cell.rsrq = cursor.readInt("rsrq");
      cell.rssnr = cursor.readInt("rssnr");
   }

   /**
    * Keys are backtick-quoted to match the quoted column names in the SQL strings. A null sample
    * is stored as SQL NULL, not 0.
    */
   private static void putValues(ContentValues values, LteCell cell) {
      SurveyBaseModel sample = cell.sample;
      if (sample != null) {
         values.put("`sample_id`", sample.id);
      } else {
         values.putNull("`sample_id`");
      }

      values.put("`isRegistered`", cell.isRegistered ? 1 : 0);
      values.put("`signalLevel`", cell.signalLevel);
      values.put("`cellApiVer`", cell.cellApiVer);
      values.put("`generalNetworkType`", cell.generalNetworkType);
      values.put("`elapsedRealtimeNanos`", cell.elapsedRealtimeNanos);
      values.put("`timestampInNanosSinceBoot`", cell.timestampInNanosSinceBoot);
      values.put("`timestampInMillisSinceEpoch`", cell.timestampInMillisSinceEpoch);
      values.put("`ci`", cell.ci);
      values.put("`pci`", cell.pci);
      values.put("`tac`", cell.tac);
      values.put("`mcc`", cell.mcc);
      values.put("`mnc`", cell.mnc);
      values.put("`earfcn`", cell.earfcn);
      values.put("`asuLevel`", cell.asuLevel);
      values.put("`dbm`", cell.dbm);
      values.put("`level`", cell.level);
      values.put("`timingAdvance`", cell.timingAdvance);
      values.put("`cqi`", cell.cqi);
      values.put("`signalStrength`", cell.signalStrength);
      values.put("`rsrp`", cell.rsrp);
      values.put("`rsrq`", cell.rsrq);
      values.put("`rssnr`", cell.rssnr);
   }

   @Override
   public final ConditionGroup getPrimaryConditionClause(LteCell cell) {
      ConditionGroup condition = new ConditionGroup();
      // Rows are identified by `id` alone.
      ConditionUtils.addEqualsCondition(cell.id, ID_PROPERTY, condition);
      return condition;
   }

   @Override
   public final void bindToStatement(Statement statement, LteCell cell) {
      // The compiled statement includes `id` as placeholder 1, so the remaining columns shift by
      // one.
      statement.bindLong(1, cell.id);
      bindValues(statement, cell, 1);
   }

   @Override
   public String getInsertStatementQuery() {
      // 23 placeholders with no `id`. The autoincrement column is assigned by SQLite and written
      // back through updateAutoIncrement.
      return "INSERT INTO `LteCell`(`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`ci`,`pci`,`tac`,`mcc`,`mnc`,`earfcn`,`asuLevel`,`dbm`,`level`,`timingAdvance`,`cqi`,`signalStrength`,`rsrp`,`rsrq`,`rssnr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public LteCell newInstance() {
      return new LteCell();
   }

   @Override
   public final String getCompiledStatementQuery() {
      // 24 placeholders. `id` is placeholder 1, bound by bindToStatement.
      return "INSERT INTO `LteCell`(`id`,`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`ci`,`pci`,`tac`,`mcc`,`mnc`,`earfcn`,`asuLevel`,`dbm`,`level`,`timingAdvance`,`cqi`,`signalStrength`,`rsrp`,`rsrq`,`rssnr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bindToDeleteStatement(Statement statement, LteCell cell) {
      statement.bindLong(1, cell.id);
   }

   @Override
   public String getDeleteStatementQuery() {
      return "DELETE FROM `LteCell` WHERE `id`=?";
   }

   @Override
   public String getCreationQuery() {
      // The referenced table name comes from FlowManager when the query is built. NO ACTION means
      // deleting or changing a Sample does not cascade to LteCell rows.
      String sampleTable = FlowManager.getTableName(Sample.class);
      StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS `LteCell`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `isRegistered` INTEGER, `signalLevel` INTEGER, `cellApiVer` INTEGER, `generalNetworkType` INTEGER, `elapsedRealtimeNanos` INTEGER, `timestampInNanosSinceBoot` INTEGER, `timestampInMillisSinceEpoch` INTEGER, `ci` INTEGER, `pci` INTEGER, `tac` INTEGER, `mcc` INTEGER, `mnc` INTEGER, `earfcn` INTEGER, `asuLevel` INTEGER, `dbm` INTEGER, `level` INTEGER, `timingAdvance` INTEGER, `cqi` INTEGER, `signalStrength` INTEGER, `rsrp` INTEGER, `rsrq` INTEGER, `rssnr` INTEGER, FOREIGN KEY(`sample_id`) REFERENCES ");
      builder.append(sampleTable);
      builder.append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
      return builder.toString();
   }

   @Override
   public String getUpdateStatementQuery() {
      // 25 placeholders: 24 columns in SET, then `id` again in WHERE.
      return "UPDATE `LteCell` SET `id`=?,`sample_id`=?,`isRegistered`=?,`signalLevel`=?,`cellApiVer`=?,`generalNetworkType`=?,`elapsedRealtimeNanos`=?,`timestampInNanosSinceBoot`=?,`timestampInMillisSinceEpoch`=?,`ci`=?,`pci`=?,`tac`=?,`mcc`=?,`mnc`=?,`earfcn`=?,`asuLevel`=?,`dbm`=?,`level`=?,`timingAdvance`=?,`cqi`=?,`signalStrength`=?,`rsrp`=?,`rsrq`=?,`rssnr`=? WHERE `id`=?";
   }
}
