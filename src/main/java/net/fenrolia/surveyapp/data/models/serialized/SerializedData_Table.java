/*
 * Maps SerializedData objects to the SerializedData SQLite table through DBFlow. It supplies the
 * create, insert, update and delete SQL, and binds model fields either to those statements'
 * placeholders or to ContentValues. Because id is an auto-increment primary key, plain inserts
 * leave it out and the generated key is written back to the model. The compiled insert, update,
 * delete and the existence check all key on id. A null Blob, or one whose bytes are null, is
 * stored as SQL NULL and read back as a null field.
 */
package net.fenrolia.surveyapp.data.models.serialized;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;


import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.data.Blob;

import database.QueryBuilder;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;


import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;


import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SerializedData_Table extends ModelAdapter<SerializedData> {
    public static final Property id;

    public static final Property timestamp;

    public static final Property<Blob> data;

    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    /**
     * Names an index timestampIndex over the timestamp column.
     */
    public static final IndexProperty index_timestampIndex;

    static {
        id = new Property(SerializedData.class, "id");
        timestamp = new Property(SerializedData.class, "timestamp");
        data = new Property<>(SerializedData.class, "data");
        ALL_COLUMN_PROPERTIES = new IProperty[] {id, timestamp, data};
        index_timestampIndex = new IndexProperty("timestampIndex", SerializedData.class, timestamp);
    }

    public SerializedData_Table(DatabaseDefinition database) {
        super(database);
    }

    /**
     * Puts id, then reuses bindToInsertValues for timestamp and data, so this full set carries the
     * key while the insert-only set leaves it for the database to assign.
     */
    @Override
    public final void bindToContentValues(ContentValues values, SerializedData model) {
        values.put("`id`", Long.valueOf(model.id));
        bindToInsertValues(values, model);
    }

    /**
     * The delete query has a single placeholder, the id in its WHERE clause.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SerializedData model) {
        statement.bindLong(1, model.id);
    }

    /**
     * start counts the slots already used ahead of these columns. With start 0, as for the
     * two-column insert query, timestamp goes to slot 1 and data to slot 2. bindToStatement passes
     * 1, so after id in slot 1 they land in slots 2 and 3.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SerializedData model, int start) {
        statement.bindLong(start + 1, model.timestamp);
        Blob blobValue = model.data;
        byte[] bytes = null;
        // A null Blob and a Blob whose bytes are null both end up bound as SQL NULL.
        if (blobValue != null) {
            bytes = blobValue.getBlob();
        }
        int index = start + 2;
        if (bytes != null) {
            statement.bindBlob(index, bytes);
        } else {
            statement.bindNull(index);
        }
    }

    /**
     * Same two columns as the insert statement; when there are no bytes, a null byte array is put,
     * which stores NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, SerializedData model) {
        values.put("`timestamp`", Long.valueOf(model.timestamp));
        Blob blobValue = model.data;
        byte[] bytes = null;
        if (blobValue != null) {
            bytes = blobValue.getBlob();
        }
        values.put("`data`", bytes);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SerializedData model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fills the four placeholders of the update query: new id, timestamp, data, then id again for
     * WHERE. Both id slots take the same value, so the row keeps its key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, SerializedData model) {
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.timestamp);
        Blob blobValue = model.data;
        byte[] bytes = null;
        if (blobValue != null) {
            bytes = blobValue.getBlob();
        }
        if (bytes != null) {
            statement.bindBlob(3, bytes);
        } else {
            statement.bindNull(3);
        }
        statement.bindLong(4, model.id);
    }

    /**
     * An id of 0 or below counts as not stored and skips the query. Otherwise the model exists if
     * a count query filtered by its primary key clause returns data.
     */
    @Override
    public final boolean exists(SerializedData model, DatabaseWrapper wrapper) {
        return model.id > 0 && new From(SQLite.selectCountOf(), SerializedData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * id is the auto-increment column; updateAutoIncrement writes a generated key back into the
     * model as a long.
     */
    @Override
    public final Number getAutoIncrementingId(SerializedData model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Passes the name through QueryBuilder.quoteName, then matches it against the three
     * backtick-quoted column names; any other name throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        String variable = QueryBuilder.quoteName(columnName);
        switch (variable) {
            case "`id`":
                return id;
            case "`timestamp`":
                return timestamp;
            case "`data`":
                return data;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * The primary key is id alone, so the clause is just id equal to model.id; exists builds its
     * count query on it.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(SerializedData model) {
        OperatorGroup givenClause = new OperatorGroup();
        Property property = id;
        givenClause.and(property.eq(model.id));
        return givenClause;
    }

    @Override
    public final String getTableName() {
        return "`SerializedData`";
    }

    @Override
    public final SerializedData newInstance() {
        return new SerializedData();
    }

    /**
     * AUTOINCREMENT stops SQLite reusing the ids of deleted rows. timestamp and data carry no NOT
     * NULL constraint, which lets data be bound as NULL.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SerializedData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER, `data` BLOB)";
    }

    @Override
    public final void updateAutoIncrement(SerializedData model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Lists id explicitly, giving three slots that bindToStatement fills.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SerializedData`(`id`,`timestamp`,`data`) VALUES (?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SerializedData` WHERE `id`=?";
    }

    /**
     * Leaves out id so SQLite assigns the next key; bindToInsertStatement with start 0 fills its
     * two slots.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SerializedData`(`timestamp`,`data`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SerializedData` SET `id`=?,`timestamp`=?,`data`=? WHERE `id`=?";
    }

    /**
     * id and timestamp fall back to 0 when missing or NULL. data is found by index: an index of -1
     * (absent column) or a NULL value leaves the field null, and otherwise its bytes are wrapped
     * in a new Blob.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, SerializedData model) {
        model.id = cursor.getLongOrDefault("id");
        model.timestamp = cursor.getLongOrDefault("timestamp");
        int name = cursor.getColumnIndex("data");
        if (name != -1 && !cursor.isNull(name)) {
            model.data = new Blob(cursor.getBlob(name));
            return;
        }
        model.data = null;
    }

    @Override
    public final Class<SerializedData> getModelClass() {
        return SerializedData.class;
    }
}
