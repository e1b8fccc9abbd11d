/*
 * Maps DeviceInfo objects to rows of the `DeviceInfo` SQLite table for DBFlow. It binds fields
 * into prepared statements and ContentValues, supplies the matching SQL strings, and reads rows
 * back from a cursor. The two static helpers bind the four non-id columns in the same order as the
 * insert SQL, and the full-row and update bindings put `id` ahead of them. The sample reference is
 * stored only as its id in `sample_id`, and loading rebuilds a Sample that holds just that id.
 * `id` is auto-incremented: updateAutoIncrement stores the generated key after an insert, and
 * exists only queries for ids above zero.
 */
package app.cell;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;


import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.From;


import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DeviceInfoAdapter extends ModelAdapter {
    /**
     * Builds the `id = value` condition used by exists and getPrimaryConditionClause.
     */
    public static final Property ID_COLUMN = new Property(DeviceInfo.class, "id");

    static {
        new Property(DeviceInfo.class, "sample_id");
        new Property(DeviceInfo.class, "telephonyManagerNetworkType");
        new Property(DeviceInfo.class, "generalNetworkType");
        new Property(DeviceInfo.class, "cellNetworkOperatorName");
    }

    public DeviceInfoAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    /**
     * Binds the four non-id columns at positions offset+1 to offset+4, in the column order of the
     * insert SQL. With offset 0 they fill positions 1 to 4 of getInsertStatementQuery; with offset
     * 1 they fill positions 2 to 5 of getCompiledStatementQuery, because `id` is at position 1.
     */
    public static void bindSampleValues(DatabaseStatement statement, DeviceInfo deviceInfo, int offset) {
        // With no sample, the foreign key column gets SQL NULL rather than a row id.
        if (deviceInfo.sample != null) {
            statement.bindLong(1 + offset, deviceInfo.sample.id);
        } else {
            statement.bindNull(1 + offset);
        }
        // sessionCount goes to `telephonyManagerNetworkType` and launchCount to
        // `generalNetworkType`, matching putDeviceValues and loadFromCursor.
        statement.bindLong(offset + 2, deviceInfo.sessionCount);
        statement.bindLong(offset + 3, deviceInfo.launchCount);

        statement.bindStringOrNull(4 + offset, deviceInfo.lastSessionId);
    }

    /**
     * Writes the same four columns as bindSampleValues into ContentValues, keyed by
     * backtick-quoted column names. A null sample gives an explicit NULL for `sample_id`, and a
     * null lastSessionId is stored as null.
     */
    public static void putDeviceValues(ContentValues values, DeviceInfo deviceInfo) {
        if (deviceInfo.sample != null) {
            values.put("`sample_id`", Long.valueOf(deviceInfo.sample.id));
        } else {
            values.putNull("`sample_id`");
        }
        values.put("`telephonyManagerNetworkType`", Integer.valueOf(deviceInfo.sessionCount));
        values.put("`generalNetworkType`", Integer.valueOf(deviceInfo.launchCount));
        values.put("`cellNetworkOperatorName`", deviceInfo.lastSessionId);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Object object) {
        DeviceInfo deviceInfo = (DeviceInfo) object;
        values.put("`id`", Long.valueOf(deviceInfo.id));
        putDeviceValues(values, deviceInfo);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Object object) {
        statement.bindLong(1, ((DeviceInfo) object).id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Object object, int offset) {
        bindSampleValues(statement, (DeviceInfo) object, 0);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object object) {
        putDeviceValues(values, (DeviceInfo) object);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Object object) {
        DeviceInfo deviceInfo = (DeviceInfo) object;
        statement.bindLong(1, deviceInfo.id);
        bindSampleValues(statement, deviceInfo, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Object object) {
        DeviceInfo deviceInfo = (DeviceInfo) object;
        statement.bindLong(1, deviceInfo.id);
        if (deviceInfo.sample != null) {
            statement.bindLong(2, deviceInfo.sample.id);
        } else {
            statement.bindNull(2);
        }
        statement.bindLong(3, deviceInfo.sessionCount);
        statement.bindLong(4, deviceInfo.launchCount);

        statement.bindStringOrNull(5, deviceInfo.lastSessionId);
        statement.bindLong(6, deviceInfo.id);
    }

    @Override
    public final boolean exists(Object object, DatabaseWrapper databaseWrapper) {
        DeviceInfo deviceInfo = (DeviceInfo) object;
        if (deviceInfo.id > 0L) {
            From queryBuilder = new From(SQLite.selectCountOf(), DeviceInfo.class);
            OperatorGroup conditionGroup = new OperatorGroup();
            conditionGroup.and(ID_COLUMN.eq(deviceInfo.id));
            if (queryBuilder.where(conditionGroup).hasData(databaseWrapper)) {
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
        return Long.valueOf(((DeviceInfo) object).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DeviceInfo`(`id`,`sample_id`,`telephonyManagerNetworkType`,`generalNetworkType`,`cellNetworkOperatorName`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS `DeviceInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `telephonyManagerNetworkType` INTEGER, `generalNetworkType` INTEGER, `cellNetworkOperatorName` TEXT, FOREIGN KEY(`sample_id`) REFERENCES ");
        sb.append(FlowManager.getTableName(Sample.class));
        sb.append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
        return sb.toString();
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DeviceInfo` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DeviceInfo`(`sample_id`,`telephonyManagerNetworkType`,`generalNetworkType`,`cellNetworkOperatorName`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return DeviceInfo.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object object) {
        OperatorGroup conditionGroup = new OperatorGroup();
        conditionGroup.and(ID_COLUMN.eq(((DeviceInfo) object).id));
        return conditionGroup;
    }

    @Override
    public final String getTableName() {
        return "`DeviceInfo`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DeviceInfo` SET `id`=?,`sample_id`=?,`telephonyManagerNetworkType`=?,`generalNetworkType`=?,`cellNetworkOperatorName`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Object object) {
        DeviceInfo deviceInfo = (DeviceInfo) object;
        deviceInfo.id = cursor.getLongOrDefault("id");

        // A missing column (index -1) or NULL leaves sample null. Otherwise a fresh Sample is
        // created with only its id set, and its other fields stay at defaults.
        int index = cursor.getColumnIndex("sample_id");
        if (index != -1 && !cursor.isNull(index)) {
            deviceInfo.sample = new Sample();
            deviceInfo.sample.id = cursor.getLong(index);
        } else {
            deviceInfo.sample = null;
        }

        deviceInfo.sessionCount = cursor.getIntOrDefault("telephonyManagerNetworkType");
        deviceInfo.launchCount = cursor.getIntOrDefault("generalNetworkType");
        deviceInfo.lastSessionId = cursor.getStringOrDefault("cellNetworkOperatorName");
    }

    @Override
    public final Object newInstance() {
        return new DeviceInfo();
    }

    /**
     * Stores the key generated on insert, so that later exists, update and delete calls can find
     * the row.
     */
    @Override
    public final void updateAutoIncrement(Object object, Number number) {
        ((DeviceInfo) object).id = number.longValue();
    }
}
