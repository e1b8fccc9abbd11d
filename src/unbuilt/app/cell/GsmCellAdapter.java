package app.cell;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

import query.ConditionUtils;

/**
 * Maps GsmCellInfo to the `GsmCell` table. Every bind, put and read method pairs fields with
 * columns by position or by name, so adding a column means editing every query string and every
 * binder in the same order.
 */
public final class GsmCellAdapter extends r1.f_2 {
    public static final n1.c_2 ID_COLUMN = new n1.c_2(GsmCellInfo.class, "id");
    public static final n1.c_2 SAMPLE_ID_COLUMN = new n1.c_2(GsmCellInfo.class, "sample_id");

    // Properties of the remaining columns; created but not kept
    static {
        new n1.c_2(GsmCellInfo.class, "isRegistered");
        new n1.c_2(GsmCellInfo.class, "signalLevel");
        new n1.c_2(GsmCellInfo.class, "cellApiVer");
        new n1.c_2(GsmCellInfo.class, "generalNetworkType");
        new n1.c_2(GsmCellInfo.class, "elapsedRealtimeNanos");
        new n1.c_2(GsmCellInfo.class, "timestampInNanosSinceBoot");
        new n1.c_2(GsmCellInfo.class, "timestampInMillisSinceEpoch");
        new n1.c_2(GsmCellInfo.class, "cid");
        new n1.c_2(GsmCellInfo.class, "lac");
        new n1.c_2(GsmCellInfo.class, "mcc");
        new n1.c_2(GsmCellInfo.class, "mnc");
        new n1.c_2(GsmCellInfo.class, "arfcn");
        new n1.c_2(GsmCellInfo.class, "bsic");
        new n1.c_2(GsmCellInfo.class, "asuLevel");
        new n1.c_2(GsmCellInfo.class, "dbm");
        new n1.c_2(GsmCellInfo.class, "level");
    }

    public GsmCellAdapter(DatabaseDefinition definition) {
        super(definition);
    }

    /**
     * Binds the 17 non-id columns at positions offset+1 to offset+17, in the column order of the
     * insert query. With offset 1 the id takes position 1, which gives the 18 positions of the
     * compiled insert.
     */
    public static void bindValues(t1.a_2 statement, final GsmCellInfo model, final int offset) {
        final SurveyBaseModel sample = model.owner;
        // sample_id keeps position offset+1 whether or not there is an owner, so the later
        // positions never shift.
        if (sample != null) {
            statement.i(offset + 1, sample.id);
        } else {
            statement.g(offset + 1);
        }
        // Booleans are stored as INTEGER 1 or 0, and loadFromCursor reads a NULL or missing column
        // back as false.
        statement.i(offset + 2, model.registered ? 1L : 0L);
        // Field and column names differ from here on: level goes to signalLevel, networkType to
        // cellApiVer, generation to generalNetworkType, ageMillis to timestampInMillisSinceEpoch,
        // and signalSignalLevelPlaceholder to level. Keep these pairs identical in putValues,
        // bindToUpdateStatement and loadFromCursor.
        statement.i(offset + 3, model.level);
        statement.i(offset + 4, model.networkType);
        statement.i(offset + 5, model.generation);
        statement.i(offset + 6, model.realtimeNanos);
        statement.i(offset + 7, model.systemNanos);
        statement.i(offset + 8, model.ageMillis);
        statement.i(offset + 9, model.cid);
        statement.i(offset + 10, model.lac);
        statement.i(offset + 11, model.mcc);
        statement.i(offset + 12, model.mnc);
        statement.i(offset + 13, model.arfcn);
        statement.i(offset + 14, model.bsic);
        statement.i(offset + 15, model.asuLevel);
        statement.i(offset + 16, model.dbm);
        statement.i(offset + 17, model.signalSignalLevelPlaceholder);
    }

    /**
     * Puts the same columns as bindValues, keyed by quoted name and without `id`. A missing owner
     * stores an explicit NULL sample_id.
     */
    public static void putValues(ContentValues values, final GsmCellInfo model) {
        final SurveyBaseModel sample = model.owner;
        if (sample != null) {
            values.put("`sample_id`", sample.id);
        } else {
            values.putNull("`sample_id`");
        }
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
        values.put("`level`", model.signalSignalLevelPlaceholder);
    }

    @Override
    public final void bindToInsertStatement(t1.a_2 statement, Object object, int offset) {
        // Fills placeholders 1 to 17 of getInsertStatementQuery and leaves the id for the database
        // to assign.
        GsmCellAdapter.bindValues(statement, (GsmCellInfo) object, 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        // Unlike bindToInsertValues, this includes the id, so it suits rows that already exist.
        contentValues.put("`id`", model.id);
        GsmCellAdapter.putValues(contentValues, model);
    }

    @Override
    public final void bindToDeleteStatement(t1.a_2 statement, Object object) {
        statement.i(1, ((GsmCellInfo) object).id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object object) {
        GsmCellAdapter.putValues(values, (GsmCellInfo) object);
    }

    @Override
    public final void bindToStatement(t1.a_2 statement, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        statement.i(1, model.id);
        GsmCellAdapter.bindValues(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(t1.a_2 statement, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        // The update query has 19 placeholders. The id is written at position 1 for SET `id` and
        // again at position 19 for the WHERE clause.
        statement.i(1, model.id);
        final SurveyBaseModel sample = model.owner;
        if (sample != null) {
            statement.i(2, sample.id);
        } else {
            statement.g(2);
        }
        statement.i(3, model.registered ? 1L : 0L);
        statement.i(4, model.level);
        statement.i(5, model.networkType);
        statement.i(6, model.generation);
        statement.i(7, model.realtimeNanos);
        statement.i(8, model.systemNanos);
        statement.i(9, model.ageMillis);
        statement.i(10, model.cid);
        statement.i(11, model.lac);
        statement.i(12, model.mcc);
        statement.i(13, model.mnc);
        statement.i(14, model.arfcn);
        statement.i(15, model.bsic);
        statement.i(16, model.asuLevel);
        statement.i(17, model.dbm);
        statement.i(18, model.signalSignalLevelPlaceholder);
        // If this differs from position 1, the matched row's id is rewritten.
        statement.i(19, model.id);
    }

    @Override
    public final boolean exists(Object object, t1.b_2 wrapper) {
        SurveyBaseModel model = (GsmCellInfo) object;
        // An id of 0 or below counts as unsaved and returns false without a query. SQLite
        // AUTOINCREMENT only assigns positive ids.
        if (model.id > 0L) {
            m1.n_2 select = androidx.customview.widget.f_2.M();
            m1.e from = new m1.e(select, GsmCellInfo.class);
            m1.l conditions = new m1.l();
            ConditionUtils.andEquals(model.id, ID_COLUMN, conditions);
            if (ConditionUtils.hasData(from, new m1.b_2[]{conditions}, wrapper)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(Object object) {
        return ((GsmCellInfo) object).id;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `GsmCell`(`id`,`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`cid`,`lac`,`mcc`,`mnc`,`arfcn`,`bsic`,`asuLevel`,`dbm`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // sample_id references the LastSample table with NO ACTION on update and delete, so
        // changing or deleting a sample never alters or removes its cell rows.
        return "CREATE TABLE IF NOT EXISTS `GsmCell`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `isRegistered` INTEGER, `signalLevel` INTEGER, `cellApiVer` INTEGER, `generalNetworkType` INTEGER, `elapsedRealtimeNanos` INTEGER, `timestampInNanosSinceBoot` INTEGER, `timestampInMillisSinceEpoch` INTEGER, `cid` INTEGER, `lac` INTEGER, `mcc` INTEGER, `mnc` INTEGER, `arfcn` INTEGER, `bsic` INTEGER, `asuLevel` INTEGER, `dbm` INTEGER, `level` INTEGER, FOREIGN KEY(`sample_id`) REFERENCES " + FlowManager.getTableName(LastSample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GsmCell` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `GsmCell`(`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`cid`,`lac`,`mcc`,`mnc`,`arfcn`,`bsic`,`asuLevel`,`dbm`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return GsmCellInfo.class;
    }

    @Override
    public final m1.l getPrimaryConditionClause(Object object) {
        SurveyBaseModel model = (GsmCellInfo) object;
        m1.l conditions = new m1.l();
        ConditionUtils.andEquals(model.id, ID_COLUMN, conditions);
        return conditions;
    }

    @Override
    public final String getTableName() {
        return "`GsmCell`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `GsmCell` SET `id`=?,`sample_id`=?,`isRegistered`=?,`signalLevel`=?,`cellApiVer`=?,`generalNetworkType`=?,`elapsedRealtimeNanos`=?,`timestampInNanosSinceBoot`=?,`timestampInMillisSinceEpoch`=?,`cid`=?,`lac`=?,`mcc`=?,`mnc`=?,`arfcn`=?,`bsic`=?,`asuLevel`=?,`dbm`=?,`level`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(t1.c_2 cursor, Object object) {
        GsmCellInfo model = (GsmCellInfo) object;
        model.id = cursor.e("id");
        // A missing or NULL sample_id gives a null owner. Otherwise the owner is a new LastSample
        // that holds only the id, with its other fields not loaded.
        final int sample_idIndex = cursor.getColumnIndex("sample_id");
        if (sample_idIndex != -1 && !cursor.isNull(sample_idIndex)) {
            model.owner = new LastSample();
            model.owner.id = cursor.getLong(sample_idIndex);
        } else {
            model.owner = null;
        }

        final int isRegisteredIndex = cursor.getColumnIndex("isRegistered");
        if (isRegisteredIndex != -1 && !cursor.isNull(isRegisteredIndex)) {
            model.registered = cursor.a(isRegisteredIndex);
        } else {
            model.registered = false;
        }

        model.level = cursor.d("signalLevel");
        model.networkType = cursor.d("cellApiVer");
        model.generation = cursor.d("generalNetworkType");
        model.realtimeNanos = cursor.e("elapsedRealtimeNanos");
        model.systemNanos = cursor.e("timestampInNanosSinceBoot");
        model.ageMillis = cursor.e("timestampInMillisSinceEpoch");
        model.cid = cursor.d("cid");
        model.lac = cursor.d("lac");
        model.mcc = cursor.d("mcc");
        model.mnc = cursor.d("mnc");
        model.arfcn = cursor.d("arfcn");
        model.bsic = cursor.d("bsic");
        model.asuLevel = cursor.d("asuLevel");
        model.dbm = cursor.d("dbm");
        model.signalSignalLevelPlaceholder = cursor.d("level");
    }

    @Override
    public final Object newInstance() {
        return new GsmCellInfo();
    }

    /**
     * Stores the id generated by the insert, narrowed to long, so later updates and deletes
     * address this row.
     */
    @Override
    public final void updateAutoIncrement(Object object, Number number) {
        ((GsmCellInfo) object).id = number.longValue();
    }
}
