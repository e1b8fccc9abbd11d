/*
 * Maps WifiNetwork objects to rows of the WifiNetwork table for DBFlow, binding placeholders by
 * position. The id-less insert starts at index 1 with sample_id. The full insert and the update
 * put id at 1 and shift the eleven columns to 2 through 12, and the update binds id again at 13
 * for its WHERE clause. loadFromCursor reads columns back by name, and the id that
 * updateAutoIncrement writes back after an insert is what exists, updates and deletes key on.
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
 * DBFlow adapter for the WifiNetwork table: the access points of a sample, isRegistered marking the connected one.
 * The column order in the creation, insert and update queries must stay in step with every bind index below.
 */
public final class WifiNetworkAdapter extends ModelAdapter<WifiNetwork> {

    public static final Property<Long> idProperty = new Property<>(WifiNetwork.class, "id");
    public static final Property<Long> sampleIdProperty = new Property<>(WifiNetwork.class, "sample_id");

    /**
     * Eleven names, sample_id first, with id left out. The insert and update queries build from
     * this list, while the creation query spells the same columns out with their types, so both
     * places must change together.
     */
    private static final String COLUMNS = "`sample_id`,`isRegistered`,`signalLevel`,`ssid`,`bssid`,`rssi`,`linkSpeed`,"
            + "`capabilities`,`frequency`,`timestampMillis`,`timestampMicros`";

    public WifiNetworkAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<WifiNetwork> getModelClass() {
        return WifiNetwork.class;
    }

    @Override
    public String getTableName() {
        return "`WifiNetwork`";
    }

    @Override
    public WifiNetwork newInstance() {
        return new WifiNetwork();
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public Number getAutoIncrementingId(WifiNetwork model) {
        return model.id;
    }

    @Override
    public void updateAutoIncrement(WifiNetwork model, Number id) {
        model.id = id.longValue();
    }

    /** Binds the 11 non-id columns at start+1 through start+11, in the order of COLUMNS. */
    @Override
    public void bindToInsertStatement(DatabaseStatement statement, WifiNetwork model, int start) {
        // Without an owning Sample the row gets NULL in sample_id.
        if (model.owner != null) {
            statement.bindLong(start + 1, model.owner.id);
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.registered ? 1 : 0);
        statement.bindLong(start + 3, model.level);
        // ssid, bssid and capabilities may be null and are then bound as SQL NULL. Numeric fields
        // are bound as longs, and the boolean as 1 or 0.
        statement.bindStringOrNull(start + 4, model.ssid);
        statement.bindStringOrNull(start + 5, model.bssid);
        statement.bindLong(start + 6, model.rssi);
        statement.bindLong(start + 7, model.linkSpeed);
        statement.bindStringOrNull(start + 8, model.capabilities);
        statement.bindLong(start + 9, model.frequency);
        statement.bindLong(start + 10, model.timestampMillis);
        statement.bindLong(start + 11, model.timestampMicros);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, WifiNetwork model) {
        // Binding id at index 1 and passing start 1 moves sample_id to 2 and timestampMicros to
        // 12, matching the 12 columns of getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, WifiNetwork model) {
        // Binds indexes 1 to 12 for the SET list; index 13 is the WHERE id.
        bindToStatement(statement, model);
        statement.bindLong(13, model.id);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, WifiNetwork model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public void bindToInsertValues(ContentValues values, WifiNetwork model) {
        if (model.owner != null) {
            // Keys keep the backticks of the SQL column names; a null string field is put as a
            // null value.
            values.put("`sample_id`", model.owner.id);
        } else {
            values.putNull("`sample_id`");
        }
        values.put("`isRegistered`", model.registered ? 1 : 0);
        values.put("`signalLevel`", model.level);
        values.put("`ssid`", model.ssid);
        values.put("`bssid`", model.bssid);
        values.put("`rssi`", model.rssi);
        values.put("`linkSpeed`", model.linkSpeed);
        values.put("`capabilities`", model.capabilities);
        values.put("`frequency`", model.frequency);
        values.put("`timestampMillis`", model.timestampMillis);
        values.put("`timestampMicros`", model.timestampMicros);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, WifiNetwork model) {
        model.id = cursor.getLongOrDefault("id");
        int index = cursor.getColumnIndex("sample_id");
        // The owner comes back as a new Sample holding only the id from sample_id. An absent
        // column or a NULL value gives a null owner.
        if (index != -1 && !cursor.isNull(index)) {
            (model.owner = new Sample()).id = cursor.getLong(index);
        } else {
            model.owner = null;
        }
        model.registered = cursor.getBooleanOrDefault("isRegistered");
        model.level = cursor.getIntOrDefault("signalLevel");
        model.ssid = cursor.getStringOrDefault("ssid");
        model.bssid = cursor.getStringOrDefault("bssid");
        model.rssi = cursor.getIntOrDefault("rssi");
        model.linkSpeed = cursor.getIntOrDefault("linkSpeed");
        model.capabilities = cursor.getStringOrDefault("capabilities");
        model.frequency = cursor.getIntOrDefault("frequency");
        model.timestampMillis = cursor.getLongOrDefault("timestampMillis");
        model.timestampMicros = cursor.getLongOrDefault("timestampMicros");
    }

    @Override
    public boolean exists(WifiNetwork model, DatabaseWrapper wrapper) {
        // Ids of 0 or below count as unsaved without a query; otherwise a COUNT on the id decides.
        return model.id > 0 && SQLite.selectCountOf().from(WifiNetwork.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(WifiNetwork model) {
        return OperatorGroup.clause().and(idProperty.eq(model.id));
    }

    @Override
    public String getCreationQuery() {
        // Strings are TEXT and everything else is INTEGER, including the isRegistered flag. The
        // foreign key to the Sample table neither cascades nor nulls on update or delete.
        return "CREATE TABLE IF NOT EXISTS `WifiNetwork`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER,"
                + " `isRegistered` INTEGER, `signalLevel` INTEGER, `ssid` TEXT, `bssid` TEXT, `rssi` INTEGER,"
                + " `linkSpeed` INTEGER, `capabilities` TEXT, `frequency` INTEGER, `timestampMillis` INTEGER,"
                + " `timestampMicros` INTEGER, FOREIGN KEY(`sample_id`) REFERENCES " + FlowManager.getTableName(Sample.class)
                + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public String getCompiledStatementQuery() {
        // Twelve placeholders: id followed by the eleven COLUMNS entries.
        return "INSERT INTO `WifiNetwork`(`id`," + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public String getInsertStatementQuery() {
        // Eleven placeholders, one per COLUMNS entry.
        return "INSERT INTO `WifiNetwork`(" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public String getUpdateStatementQuery() {
        // Each comma becomes "=?," and the trailing "=?" closes the last column. That gives 12 SET
        // placeholders, then the WHERE id as the 13th.
        return "UPDATE `WifiNetwork` SET `id`=?," + COLUMNS.replace(",", "=?,") + "=? WHERE `id`=?";
    }

    @Override
    public String getDeleteStatementQuery() {
        return "DELETE FROM `WifiNetwork` WHERE `id`=?";
    }
}
