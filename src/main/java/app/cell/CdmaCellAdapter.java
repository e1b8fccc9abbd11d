/*
 * Maps CdmaCellSignal objects to rows of the CdmaCell table for DBFlow. Each SQL string is
 * assembled from the one COLUMNS list, and the bind methods fill placeholders by position in that
 * same order. The full insert and the update bind id first and shift every other column by one,
 * and the update binds the id once more for its WHERE clause. After an insert, updateAutoIncrement
 * writes the generated row id back into the model, and later updates, deletes and exists checks
 * key on that id.
 */
package app.cell;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter for the CdmaCell table. The column order in the creation, insert and update queries must stay in
 * step with every bind index and ContentValues key below. As in the other cell tables, level is stored as
 * signalLevel and the model's signalLevel as level.
 */
public final class CdmaCellAdapter extends ModelAdapter<CdmaCellSignal> {

    public static final Property<Long> idProperty = new Property<>(CdmaCellSignal.class, "id");
    public static final Property<Long> sampleIdProperty = new Property<>(CdmaCellSignal.class, "sample_id");

    /**
     * Holds 23 column names with sample_id first and id left out. Three queries build their column
     * lists from it, and bindToInsertValues splits it at each comma into ContentValues keys. A
     * column added here therefore needs a value at the same place in both value arrays below.
     */
    private static final String COLUMNS = "`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,"
            + "`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`systemId`,`networkId`,"
            + "`basestationId`,`latitude`,`longitude`,`asuLevel`,`cdmaDbm`,`cdmaEcio`,`cdmaLevel`,`dbm`,`level`,`evdoDbm`,"
            + "`evdoEcio`,`evdoLevel`,`evdoSnr`";

    public CdmaCellAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<CdmaCellSignal> getModelClass() {
        return CdmaCellSignal.class;
    }

    @Override
    public String getTableName() {
        return "`CdmaCell`";
    }

    @Override
    public CdmaCellSignal newInstance() {
        return new CdmaCellSignal();
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public Number getAutoIncrementingId(CdmaCellSignal model) {
        return model.id;
    }

    @Override
    public void updateAutoIncrement(CdmaCellSignal model, Number id) {
        model.id = id.longValue();
    }

    /** Binds the 23 non-id columns at start+1 through start+23, in the order of COLUMNS. */
    @Override
    public void bindToInsertStatement(DatabaseStatement statement, CdmaCellSignal model, int start) {
        // A signal without a Sample stores SQL NULL in sample_id.
        if (model.owner != null) {
            statement.bindLong(start + 1, model.owner.id);
        } else {
            statement.bindNull(start + 1);
        }
        // The array follows COLUMNS from isRegistered on, so values[i] lands at start+2+i. With
        // start 0, isRegistered goes to index 2 and evdoSnr to 23. The boolean becomes 1 or 0, and
        // int fields widen to long.
        long[] values = {model.registered ? 1 : 0, model.level, model.networkType, model.generation, model.realtimeNanos,
                model.systemNanos, model.ageMillis, model.systemId, model.networkId, model.basestationId, model.latitude,
                model.longitude, model.asuLevel, model.cdmaDbm, model.cdmaEcio, model.cdmaLevel, model.dbm,
                model.signalLevel, model.evdoDbm, model.evdoEcio, model.evdoLevel, model.evdoSnr};
        for (int i = 0; i < values.length; i++) {
            statement.bindLong(start + 2 + i, values[i]);
        }
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, CdmaCellSignal model) {
        // Index 1 holds id, as in getCompiledStatementQuery, so passing start 1 moves sample_id to
        // 2 and evdoSnr to 24.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, CdmaCellSignal model) {
        // Fills the 24 SET placeholders, id plus 23 columns. The 25th placeholder is the WHERE id,
        // so the row's id is rewritten to the same value.
        bindToStatement(statement, model);
        statement.bindLong(25, model.id);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, CdmaCellSignal model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public void bindToInsertValues(ContentValues values, CdmaCellSignal model) {
        // The split keeps the backticks, so each key reads like `sample_id`. columns[i+1] pairs
        // with row[i], the same shift by one as in the statement binding.
        String[] columns = COLUMNS.split(",");
        if (model.owner != null) {
            values.put(columns[0], model.owner.id);
        } else {
            values.putNull(columns[0]);
        }
        long[] row = {model.registered ? 1 : 0, model.level, model.networkType, model.generation, model.realtimeNanos,
                model.systemNanos, model.ageMillis, model.systemId, model.networkId, model.basestationId, model.latitude,
                model.longitude, model.asuLevel, model.cdmaDbm, model.cdmaEcio, model.cdmaLevel, model.dbm,
                model.signalLevel, model.evdoDbm, model.evdoEcio, model.evdoLevel, model.evdoSnr};
        for (int i = 0; i < row.length; i++) {
            values.put(columns[i + 1], row[i]);
        }
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, CdmaCellSignal model) {
        model.id = cursor.getLongOrDefault("id");
        // Only the key is restored: the owner becomes a new Sample carrying just that id. An
        // absent column or a NULL value leaves the owner null.
        int index = cursor.getColumnIndex("sample_id");
        if (index != -1 && !cursor.isNull(index)) {
            (model.owner = new Sample()).id = cursor.getLong(index);
        } else {
            model.owner = null;
        }
        model.registered = cursor.getBooleanOrDefault("isRegistered");
        model.level = cursor.getIntOrDefault("signalLevel");
        model.networkType = cursor.getIntOrDefault("cellApiVer");
        model.generation = cursor.getIntOrDefault("generalNetworkType");
        model.realtimeNanos = cursor.getLongOrDefault("elapsedRealtimeNanos");
        model.systemNanos = cursor.getLongOrDefault("timestampInNanosSinceBoot");
        model.ageMillis = cursor.getLongOrDefault("timestampInMillisSinceEpoch");
        model.systemId = cursor.getIntOrDefault("systemId");
        model.networkId = cursor.getIntOrDefault("networkId");
        model.basestationId = cursor.getIntOrDefault("basestationId");
        model.latitude = cursor.getIntOrDefault("latitude");
        model.longitude = cursor.getIntOrDefault("longitude");
        model.asuLevel = cursor.getIntOrDefault("asuLevel");
        model.cdmaDbm = cursor.getIntOrDefault("cdmaDbm");
        model.cdmaEcio = cursor.getIntOrDefault("cdmaEcio");
        model.cdmaLevel = cursor.getIntOrDefault("cdmaLevel");
        model.dbm = cursor.getIntOrDefault("dbm");
        model.signalLevel = cursor.getIntOrDefault("level");
        model.evdoDbm = cursor.getIntOrDefault("evdoDbm");
        model.evdoEcio = cursor.getIntOrDefault("evdoEcio");
        model.evdoLevel = cursor.getIntOrDefault("evdoLevel");
        model.evdoSnr = cursor.getIntOrDefault("evdoSnr");
    }

    @Override
    public boolean exists(CdmaCellSignal model, DatabaseWrapper wrapper) {
        // An id of 0 or below counts as not stored without touching the database; otherwise a
        // COUNT query on that id decides.
        return model.id > 0 && SQLite.selectCountOf().from(CdmaCellSignal.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(CdmaCellSignal model) {
        return OperatorGroup.clause().and(idProperty.eq(model.id));
    }

    @Override
    public String getCreationQuery() {
        // Replacing each comma with " INTEGER, " types all 23 columns as INTEGER:
        // "`sample_id`,`isRegistered`" becomes "`sample_id` INTEGER, `isRegistered`", and the
        // appended " INTEGER" covers the last column. The foreign key neither cascades nor nulls
        // on update or delete.
        return "CREATE TABLE IF NOT EXISTS `CdmaCell`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMNS.replace(",", " INTEGER, ") + " INTEGER, FOREIGN KEY(`sample_id`) REFERENCES "
                + FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public String getCompiledStatementQuery() {
        // "?" plus 23 copies of ",?" gives 24 placeholders, for id and the 23 columns.
        return "INSERT INTO `CdmaCell`(`id`," + COLUMNS + ") VALUES (?" + ",?".repeat(23) + ")";
    }

    @Override
    public String getInsertStatementQuery() {
        // 22 extra copies give 23 placeholders, one per COLUMNS entry, filled by
        // bindToInsertStatement at start 0.
        return "INSERT INTO `CdmaCell`(" + COLUMNS + ") VALUES (?" + ",?".repeat(22) + ")";
    }

    @Override
    public String getUpdateStatementQuery() {
        // The replace turns "a,b" into "a=?,b", and the trailing "=?" closes the last column. This
        // gives 24 SET placeholders before the WHERE one.
        return "UPDATE `CdmaCell` SET `id`=?," + COLUMNS.replace(",", "=?,") + "=? WHERE `id`=?";
    }

    @Override
    public String getDeleteStatementQuery() {
        return "DELETE FROM `CdmaCell` WHERE `id`=?";
    }
}
