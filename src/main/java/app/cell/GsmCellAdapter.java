/*
 * Maps GsmCellInfo objects to rows of the GsmCell table for the DBFlow ORM and back. The write
 * paths share two helpers: bindValues fills statement parameters for the 17 non-id columns from an
 * offset the caller chooses, and putValues fills ContentValues for the same columns. The id is
 * bound separately wherever a statement includes it. loadFromCursor reverses the mapping column by
 * column, and the SQL strings returned here fix the parameter order that each binder must follow.
 * Several model fields are stored under differently named columns, such as networkType in
 * cellApiVer and level in signalLevel, so any edit must keep the write and read sides in step.
 */
package app.cell;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Every override casts its Object argument to GsmCellInfo, so passing any other model type throws
 * ClassCastException.
 */
public final class GsmCellAdapter extends ModelAdapter {
    /**
     * Builds the id = ? condition used by exists and getPrimaryConditionClause.
     */
    public static final Property ID_COLUMN = new Property(GsmCellInfo.class, "id");
    public static final Property SAMPLE_ID_COLUMN = new Property(GsmCellInfo.class, "sample_id");

    // Properties of the remaining columns; created but not kept
    static {
        new Property(GsmCellInfo.class, "isRegistered");
        new Property(GsmCellInfo.class, "signalLevel");
        new Property(GsmCellInfo.class, "cellApiVer");
        new Property(GsmCellInfo.class, "generalNetworkType");
        new Property(GsmCellInfo.class, "elapsedRealtimeNanos");
        new Property(GsmCellInfo.class, "timestampInNanosSinceBoot");
        new Property(GsmCellInfo.class, "timestampInMillisSinceEpoch");
        new Property(GsmCellInfo.class, "cid");
        new Property(GsmCellInfo.class, "lac");
        new Property(GsmCellInfo.class, "mcc");
        new Property(GsmCellInfo.class, "mnc");
        new Property(GsmCellInfo.class, "arfcn");
        new Property(GsmCellInfo.class, "bsic");
        new Property(GsmCellInfo.class, "asuLevel");
        new Property(GsmCellInfo.class, "dbm");
        new Property(GsmCellInfo.class, "level");
    }

    public GsmCellAdapter(DatabaseDefinition definition) {
        super(definition);
    }

    /**
     * Binds the 17 non-id columns to parameters offset+1 through offset+17, in the column order of
     * the INSERT queries. With offset 0 this matches getInsertStatementQuery, where sample_id is
     * at 1 and level is at 17. With offset 1 it matches getCompiledStatementQuery, where id takes
     * slot 1 and level lands at 18.
     */
    public static void bindValues(DatabaseStatement statement, final GsmCellInfo model, final int offset) {
        final SurveyBaseModel sample = model.owner;
        // A model without an owner stores SQL NULL in sample_id rather than 0.
        if (sample != null) {
            statement.bindLong(offset + 1, sample.id);
        } else {
            statement.bindNull(offset + 1);
        }
        // Booleans are stored as 1 or 0 in an INTEGER column, and loadFromCursor reads them back
        // with getBoolean.
        statement.bindLong(offset + 2, model.registered ? 1L : 0L);
        // model.level goes to the signalLevel column, while model.signalLevel goes to the level
        // column at offset+17. loadFromCursor swaps them back the same way.
        statement.bindLong(offset + 3, model.level);
        statement.bindLong(offset + 4, model.networkType);
        statement.bindLong(offset + 5, model.generation);
        statement.bindLong(offset + 6, model.realtimeNanos);
        statement.bindLong(offset + 7, model.systemNanos);
        statement.bindLong(offset + 8, model.ageMillis);
        statement.bindLong(offset + 9, model.cid);
        statement.bindLong(offset + 10, model.lac);
        statement.bindLong(offset + 11, model.mcc);
        statement.bindLong(offset + 12, model.mnc);
        statement.bindLong(offset + 13, model.arfcn);
        statement.bindLong(offset + 14, model.bsic);
        statement.bindLong(offset + 15, model.asuLevel);
        statement.bindLong(offset + 16, model.dbm);
        statement.bindLong(offset + 17, model.signalLevel);
    }

    /**
     * Writes the same columns and values as bindValues, keyed by backtick-quoted column names. The
     * id is left to the caller.
     */
    public static void putValues(ContentValues values, final GsmCellInfo model) {
        final SurveyBaseModel sample = model.owner;
        if (sample != null) {
            values.put("`sample_id`", sample.id);
        } else {
            values.putNull("`sample_id`");
        }
        // Stores 1 or 0, matching bindValues.
        values.put("`isRegistered`", model.registered ? 1 : 0);
        values.put("`signalLevel`", model.level);
        values.put("`cellApiVer`", model.networkType);
        values.put("`generalNetworkType`", model.generation);
        values.put("`elapsedRealtimeNanos`", model.realtimeNanos);
        values.put("`timestampInNanosSinceBoot`", model.systemNanos);
        values.put("`timestampInMillisSinceEpoch`", model.ageMillis);
        values.put("`cid`", model.cid);
        values.put("`lac`", model.lac);
        values.put("`mcc`", model.mcc);
        values.put("`mnc`", model.mnc);
        values.put("`arfcn`", model.arfcn);
        values.put("`bsic`", model.bsic);
        values.put("`asuLevel`", model.asuLevel);
        values.put("`dbm`", model.dbm);
        values.put("`level`", model.signalLevel);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Object object, int offset) {
        // Binds with offset 0, so parameters 1 to 17 line up with the 17 placeholders of
        // getInsertStatementQuery, which leaves id to AUTOINCREMENT.
        GsmCellAdapter.bindValues(statement, (GsmCellInfo) object, 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        // Unlike bindToInsertValues, this writes the row's id along with the other columns.
        contentValues.put("`id`", model.id);
        GsmCellAdapter.putValues(contentValues, model);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Object object) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, ((GsmCellInfo) object).id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object object) {
        // Omits id so that the database assigns one on insert.
        GsmCellAdapter.putValues(values, (GsmCellInfo) object);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        // id takes parameter 1 and bindValues starts at 2, which matches the 18 placeholders of
        // getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        GsmCellAdapter.bindValues(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        // Parameters 1 to 18 follow the SET list of getUpdateStatementQuery, including id itself,
        // and parameter 19 repeats the id for the WHERE clause. These bindings are written out
        // here rather than taken from bindValues, so a column change must be made in this method
        // too.
        statement.bindLong(1, model.id);
        final SurveyBaseModel sample = model.owner;
        if (sample != null) {
            statement.bindLong(2, sample.id);
        } else {
            statement.bindNull(2);
        }
        statement.bindLong(3, model.registered ? 1L : 0L);
        statement.bindLong(4, model.level);
        statement.bindLong(5, model.networkType);
        statement.bindLong(6, model.generation);
        statement.bindLong(7, model.realtimeNanos);
        statement.bindLong(8, model.systemNanos);
        statement.bindLong(9, model.ageMillis);
        statement.bindLong(10, model.cid);
        statement.bindLong(11, model.lac);
        statement.bindLong(12, model.mcc);
        statement.bindLong(13, model.mnc);
        statement.bindLong(14, model.arfcn);
        statement.bindLong(15, model.bsic);
        statement.bindLong(16, model.asuLevel);
        statement.bindLong(17, model.dbm);
        statement.bindLong(18, model.signalLevel);
        statement.bindLong(19, model.id);
    }

    @Override
    public final boolean exists(Object object, DatabaseWrapper wrapper) {
        SurveyBaseModel model = (GsmCellInfo) object;
        // An id of 0 or less answers false without running a query. Otherwise the method counts
        // rows with this id and reports whether any exist.
        if (model.id > 0L) {
            Select select = SQLite.selectCountOf();
            From from = new From(select, GsmCellInfo.class);
            OperatorGroup conditions = new OperatorGroup();
            conditions.and(ID_COLUMN.eq(model.id));
            if (from.where(conditions).hasData(wrapper)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must name the AUTOINCREMENT primary key declared in getCreationQuery.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(Object object) {
        return ((GsmCellInfo) object).id;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column list and placeholder order here set the indices that bindToStatement uses.
        return "INSERT INTO `GsmCell`(`id`,`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`cid`,`lac`,`mcc`,`mnc`,`arfcn`,`bsic`,`asuLevel`,`dbm`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // sample_id references the Sample table with NO ACTION on update and delete, so
        // changing or deleting a sample never alters or removes its cell rows.
        return "CREATE TABLE IF NOT EXISTS `GsmCell`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `isRegistered` INTEGER, `signalLevel` INTEGER, `cellApiVer` INTEGER, `generalNetworkType` INTEGER, `elapsedRealtimeNanos` INTEGER, `timestampInNanosSinceBoot` INTEGER, `timestampInMillisSinceEpoch` INTEGER, `cid` INTEGER, `lac` INTEGER, `mcc` INTEGER, `mnc` INTEGER, `arfcn` INTEGER, `bsic` INTEGER, `asuLevel` INTEGER, `dbm` INTEGER, `level` INTEGER, FOREIGN KEY(`sample_id`) REFERENCES " + FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GsmCell` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so that AUTOINCREMENT assigns it. Its 17 placeholders match bindValues at
        // offset 0.
        return "INSERT INTO `GsmCell`(`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`cid`,`lac`,`mcc`,`mnc`,`arfcn`,`bsic`,`asuLevel`,`dbm`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return GsmCellInfo.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object object) {
        // Identifies the row by id alone, as exists does.
        SurveyBaseModel model = (GsmCellInfo) object;
        OperatorGroup conditions = new OperatorGroup();
        conditions.and(ID_COLUMN.eq(model.id));
        return conditions;
    }

    @Override
    public final String getTableName() {
        return "`GsmCell`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has 19 placeholders: 18 in SET, including id, and one for the WHERE id.
        // bindToUpdateStatement binds them in that order.
        return "UPDATE `GsmCell` SET `id`=?,`sample_id`=?,`isRegistered`=?,`signalLevel`=?,`cellApiVer`=?,`generalNetworkType`=?,`elapsedRealtimeNanos`=?,`timestampInNanosSinceBoot`=?,`timestampInMillisSinceEpoch`=?,`cid`=?,`lac`=?,`mcc`=?,`mnc`=?,`arfcn`=?,`bsic`=?,`asuLevel`=?,`dbm`=?,`level`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        // The OrDefault getters fall back to 0 when the column is absent or NULL, so a partial
        // projection still loads.
        model.id = cursor.getLongOrDefault("id");
        // A missing or NULL sample_id gives a null owner. Otherwise the owner is a new Sample
        // that holds only the id, with its other fields not loaded.
        final int sample_idIndex = cursor.getColumnIndex("sample_id");
        if (sample_idIndex != -1 && !cursor.isNull(sample_idIndex)) {
            model.owner = new Sample();
            model.owner.id = cursor.getLong(sample_idIndex);
        } else {
            model.owner = null;
        }

        final int isRegisteredIndex = cursor.getColumnIndex("isRegistered");
        // A missing or NULL isRegistered column reads as false.
        if (isRegisteredIndex != -1 && !cursor.isNull(isRegisteredIndex)) {
            model.registered = cursor.getBoolean(isRegisteredIndex);
        } else {
            model.registered = false;
        }

        // These reads undo the swaps made on write: signalLevel fills model.level, and at the end
        // level fills model.signalLevel.
        model.level = cursor.getIntOrDefault("signalLevel");
        model.networkType = cursor.getIntOrDefault("cellApiVer");
        model.generation = cursor.getIntOrDefault("generalNetworkType");
        model.realtimeNanos = cursor.getLongOrDefault("elapsedRealtimeNanos");
        model.systemNanos = cursor.getLongOrDefault("timestampInNanosSinceBoot");
        model.ageMillis = cursor.getLongOrDefault("timestampInMillisSinceEpoch");
        model.cid = cursor.getIntOrDefault("cid");
        model.lac = cursor.getIntOrDefault("lac");
        model.mcc = cursor.getIntOrDefault("mcc");
        model.mnc = cursor.getIntOrDefault("mnc");
        model.arfcn = cursor.getIntOrDefault("arfcn");
        model.bsic = cursor.getIntOrDefault("bsic");
        model.asuLevel = cursor.getIntOrDefault("asuLevel");
        model.dbm = cursor.getIntOrDefault("dbm");
        model.signalLevel = cursor.getIntOrDefault("level");
    }

    @Override
    public final Object newInstance() {
        return new GsmCellInfo();
    }

    /**
     * Receives the rowid produced by an insert, so the model carries its new id.
     */
    @Override
    public final void updateAutoIncrement(Object object, Number number) {
        ((GsmCellInfo) object).id = number.longValue();
    }
}
