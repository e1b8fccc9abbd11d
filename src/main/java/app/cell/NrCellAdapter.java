/*
 * Maps NrCell objects to and from the `NrCell` SQLite table for DBFlow, with one auto-incremented
 * id column and 25 data columns. Every write path binds the same columns in the same order.
 * putValues fills ContentValues by column name, while bindValues fills positional statement
 * parameters from an offset that decides whether id comes first. The bands list and the
 * additionalPlmns set are stored as TEXT through the two converters, and the owning sample is
 * stored only as its id in `sample_id`. loadFromCursor reads a row back the same way, and
 * updateAutoIncrement writes the id the database assigns on insert back into the model.
 */
package app.cell;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import android.content.ContentValues;

import java.util.List;
import java.util.Set;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import net.fenrolia.surveyapp.data.models.converters.IntegerListConverter;
import net.fenrolia.surveyapp.data.models.converters.StringSetConverter;

public final class NrCellAdapter extends ModelAdapter<NrCell> {
    /**
     * Created once in the constructor and shared by every bind, put and load method, so both
     * directions of the bands and additionalPlmns columns go through the same converter objects.
     */
    public final StringSetConverter stringSetConverter;
    public final IntegerListConverter integerListConverter;

    /**
     * Property for the id column, and the only one the static block keeps; exists and
     * getPrimaryConditionClause build their WHERE clause from it.
     */
    public static final Property id;

    public NrCellAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        stringSetConverter = new StringSetConverter();
        integerListConverter = new IntegerListConverter();
    }

    @Override
    public final void bindToContentValues(ContentValues values, NrCell model) {
        // This form includes id, so it suits a row whose id is already known; bindToInsertValues
        // leaves it out.
        values.put("`id`", model.id);
        putValues(values, model);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, NrCell model) {
        // Fills the single placeholder of getDeleteStatementQuery, the `WHERE id=?` clause.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, NrCell model, int index) {
        // The index argument is ignored and offset 0 is used. That puts sample_id on parameter 1
        // and ssSinr on 25, matching the 25 placeholders of getInsertStatementQuery, which has no
        // id column, so the database assigns one.
        bindValues(statement, model, 0);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, NrCell model) {
        // Leaves id out so the database chooses it, as getInsertStatementQuery does.
        putValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, NrCell model) {
        // Pairs with getCompiledStatementQuery. id takes parameter 1, and bindValues with offset 1
        // shifts the other columns to parameters 2 through 26.
        statement.bindLong(1, model.id);
        bindValues(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, NrCell model) {
        // Binds 27 parameters for getUpdateStatementQuery: id for the SET list at 1, then the 25
        // data columns at 2 to 26 in the same order as bindValues with offset 1, then id again at
        // 27 for the WHERE clause. The list is written out here instead of calling bindValues, so
        // a column added or moved in the other binders has to be changed here as well.
        statement.bindLong(1, model.id);
        SurveyBaseModel sample = model.owner;
        // A missing owner is stored as NULL rather than failing, which leaves the row with no
        // sample link.
        if (sample != null) {
            statement.bindLong(2, sample.id);
        } else {
            statement.bindNull(2);
        }
        statement.bindLong(3, model.registered ? 1 : 0);
        // The cast reads level as seen through CellModelBase for `signalLevel`, while parameter 20
        // reads model.level as seen through NrCell. The two columns can differ only if NrCell
        // declares its own level field.
        statement.bindLong(4, ((CellModelBase) model).level);
        // From here on, field and column names differ. networkType goes to `cellApiVer` and
        // generation to `generalNetworkType`. realtimeNanos, systemNanos and ageMillis go to the
        // three timestamp columns in that order. loadFromCursor reverses the same pairing.
        statement.bindLong(5, model.networkType);
        statement.bindLong(6, model.generation);
        statement.bindLong(7, model.realtimeNanos);
        statement.bindLong(8, model.systemNanos);
        statement.bindLong(9, model.ageMillis);
        statement.bindLong(10, model.nci);
        statement.bindLong(11, model.nrarfcn);
        statement.bindStringOrNull(12, model.mcc);
        statement.bindStringOrNull(13, model.mnc);
        statement.bindLong(14, model.pci);
        statement.bindLong(15, model.tac);
        List bands = model.bands;
        // The converter runs only for a non-null list; a null list is bound as a NULL column.
        statement.bindStringOrNull(16, bands != null ? integerListConverter.getDBValue(bands) : null);
        Set additionalPlmns = model.additionalPlmns;
        statement.bindStringOrNull(17, additionalPlmns != null ? stringSetConverter.getDBValue(additionalPlmns) : null);
        statement.bindLong(18, model.asuLevel);
        statement.bindLong(19, model.dbm);
        statement.bindLong(20, model.level);
        statement.bindLong(21, model.csiRsrp);
        statement.bindLong(22, model.csiRsrq);
        statement.bindLong(23, model.csiSinr);
        statement.bindLong(24, model.ssRsrp);
        statement.bindLong(25, model.ssRsrq);
        statement.bindLong(26, model.ssSinr);
        statement.bindLong(27, model.id);
    }

    /**
     * Column names here must match getCreationQuery. ContentValues is keyed by name, so the order
     * of puts does not matter here the way parameter order does in the statement binders.
     */
    public final void putValues(ContentValues values, NrCell model) {
        SurveyBaseModel sample = model.owner;
        if (sample != null) {
            values.put("`sample_id`", sample.id);
        } else {
            values.putNull("`sample_id`");
        }
        // Booleans are stored as 1 or 0 because the column is declared INTEGER.
        values.put("`isRegistered`", model.registered ? 1 : 0);
        values.put("`signalLevel`", ((CellModelBase) model).level);
        values.put("`cellApiVer`", model.networkType);
        values.put("`generalNetworkType`", model.generation);
        values.put("`elapsedRealtimeNanos`", model.realtimeNanos);
        values.put("`timestampInNanosSinceBoot`", model.systemNanos);
        values.put("`timestampInMillisSinceEpoch`", model.ageMillis);
        values.put("`nci`", model.nci);
        values.put("`nrarfcn`", model.nrarfcn);
        values.put("`mcc`", model.mcc);
        values.put("`mnc`", model.mnc);
        values.put("`pci`", model.pci);
        values.put("`tac`", model.tac);
        List bands = model.bands;
        values.put("`bands`", bands != null ? integerListConverter.getDBValue(bands) : null);
        Set additionalPlmns = model.additionalPlmns;
        values.put("`additionalPlmns`", additionalPlmns != null ? stringSetConverter.getDBValue(additionalPlmns) : null);
        values.put("`asuLevel`", model.asuLevel);
        values.put("`dbm`", model.dbm);
        values.put("`level`", model.level);
        values.put("`csiRsrp`", model.csiRsrp);
        values.put("`csiRsrq`", model.csiRsrq);
        values.put("`csiSinr`", model.csiSinr);
        values.put("`ssRsrp`", model.ssRsrp);
        values.put("`ssRsrq`", model.ssRsrq);
        values.put("`ssSinr`", model.ssSinr);
    }

    // Binds every column except id, placed after the given parameter offset.
    public final void bindValues(DatabaseStatement statement, NrCell model, int index) {
        // Example: with index 1, sample_id binds to parameter 2 and ssSinr to 26; with index 0,
        // they bind to 1 and 25.
        SurveyBaseModel sample = model.owner;
        if (sample != null) {
            statement.bindLong(index + 1, sample.id);
        } else {
            statement.bindNull(index + 1);
        }
        statement.bindLong(index + 2, model.registered ? 1 : 0);
        statement.bindLong(index + 3, ((CellModelBase) model).level);
        statement.bindLong(index + 4, model.networkType);
        statement.bindLong(index + 5, model.generation);
        statement.bindLong(index + 6, model.realtimeNanos);
        statement.bindLong(index + 7, model.systemNanos);
        statement.bindLong(index + 8, model.ageMillis);
        statement.bindLong(index + 9, model.nci);
        statement.bindLong(index + 10, model.nrarfcn);
        statement.bindStringOrNull(index + 11, model.mcc);
        statement.bindStringOrNull(index + 12, model.mnc);
        statement.bindLong(index + 13, model.pci);
        statement.bindLong(index + 14, model.tac);
        List bands = model.bands;
        statement.bindStringOrNull(index + 15, bands != null ? integerListConverter.getDBValue(bands) : null);
        Set additionalPlmns = model.additionalPlmns;
        statement.bindStringOrNull(index + 16, additionalPlmns != null ? stringSetConverter.getDBValue(additionalPlmns) : null);
        statement.bindLong(index + 17, model.asuLevel);
        statement.bindLong(index + 18, model.dbm);
        statement.bindLong(index + 19, model.level);
        statement.bindLong(index + 20, model.csiRsrp);
        statement.bindLong(index + 21, model.csiRsrq);
        statement.bindLong(index + 22, model.csiSinr);
        statement.bindLong(index + 23, model.ssRsrp);
        statement.bindLong(index + 24, model.ssRsrq);
        statement.bindLong(index + 25, model.ssSinr);
    }

    @Override
    public final boolean exists(NrCell model, DatabaseWrapper wrapper) {
        // An id of 0 or less is taken as a row never saved, so the method returns false without
        // querying.
        if (model.id > 0) {
            Select select = SQLite.selectCountOf();
            From from = new From(select, NrCell.class);
            OperatorGroup conditions = new OperatorGroup();
            conditions.and(id.eq(model.id));
            // Runs a SELECT COUNT on NrCell filtered by id = model.id and returns true only when
            // the count query finds a matching row.
            if (from.where(conditions).hasData(wrapper)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(NrCell model) {
        OperatorGroup conditions = new OperatorGroup();
        // Rows are identified by id alone, the table's only key column.
        conditions.and(id.eq(model.id));
        return conditions;
    }

    @Override
    public final NrCell newInstance() {
        return new NrCell();
    }

    @Override
    public final Class getModelClass() {
        return NrCell.class;
    }

    @Override
    public final String getTableName() {
        return "`NrCell`";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Lists 25 columns and placeholders with id left out; bindToInsertStatement binds them
        // from position 1.
        return "INSERT INTO `NrCell`(`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`nci`,`nrarfcn`,`mcc`,`mnc`,`pci`,`tac`,`bands`,`additionalPlmns`,`asuLevel`,`dbm`,`level`,`csiRsrp`,`csiRsrq`,`csiSinr`,`ssRsrp`,`ssRsrq`,`ssSinr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // id appears twice, once in SET and once in WHERE, so there are 27 placeholders in total.
        return "UPDATE `NrCell` SET `id`=?,`sample_id`=?,`isRegistered`=?,`signalLevel`=?,`cellApiVer`=?,`generalNetworkType`=?,`elapsedRealtimeNanos`=?,`timestampInNanosSinceBoot`=?,`timestampInMillisSinceEpoch`=?,`nci`=?,`nrarfcn`=?,`mcc`=?,`mnc`=?,`pci`=?,`tac`=?,`bands`=?,`additionalPlmns`=?,`asuLevel`=?,`dbm`=?,`level`=?,`csiRsrp`=?,`csiRsrq`=?,`csiSinr`=?,`ssRsrp`=?,`ssRsrq`=?,`ssSinr`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NrCell` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name is resolved from FlowManager when the query is built. NO
        // ACTION on both update and delete means that changing or removing a Sample row is not
        // carried over to its NrCell rows.
        return "CREATE TABLE IF NOT EXISTS `NrCell`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sample_id` INTEGER, `isRegistered` INTEGER, `signalLevel` INTEGER, `cellApiVer` INTEGER, `generalNetworkType` INTEGER, `elapsedRealtimeNanos` INTEGER, `timestampInNanosSinceBoot` INTEGER, `timestampInMillisSinceEpoch` INTEGER, `nci` INTEGER, `nrarfcn` INTEGER, `mcc` TEXT, `mnc` TEXT, `pci` INTEGER, `tac` INTEGER, `bands` TEXT, `additionalPlmns` TEXT, `asuLevel` INTEGER, `dbm` INTEGER, `level` INTEGER, `csiRsrp` INTEGER, `csiRsrq` INTEGER, `csiSinr` INTEGER, `ssRsrp` INTEGER, `ssRsrq` INTEGER, `ssSinr` INTEGER, FOREIGN KEY(`sample_id`) REFERENCES " + FlowManager.getTableName(Sample.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, NrCell model) {
        // The OrDefault reads fall back to the type's default, such as 0 or null, when the column
        // is missing from the cursor or holds NULL.
        model.id = cursor.getLongOrDefault("id");
        int sampleIndex = cursor.getColumnIndex("sample_id");
        if (sampleIndex != -1 && !cursor.isNull(sampleIndex)) {
            // Only the owner's id is restored. The new Sample is a stub with every other field
            // left at its default.
            model.owner = new Sample();
            model.owner.id = cursor.getLong(sampleIndex);
        } else {
            model.owner = null;
        }
        int registeredIndex = cursor.getColumnIndex("isRegistered");
        if (registeredIndex != -1 && !cursor.isNull(registeredIndex)) {
            // A missing or NULL column reads as false.
            model.registered = cursor.getBoolean(registeredIndex);
        } else {
            model.registered = false;
        }
        ((CellModelBase) model).level = cursor.getIntOrDefault("signalLevel");
        model.networkType = cursor.getIntOrDefault("cellApiVer");
        model.generation = cursor.getIntOrDefault("generalNetworkType");
        model.realtimeNanos = cursor.getLongOrDefault("elapsedRealtimeNanos");
        model.systemNanos = cursor.getLongOrDefault("timestampInNanosSinceBoot");
        model.ageMillis = cursor.getLongOrDefault("timestampInMillisSinceEpoch");
        model.nci = cursor.getLongOrDefault("nci");
        model.nrarfcn = cursor.getIntOrDefault("nrarfcn");
        model.mcc = cursor.getStringOrDefault("mcc");
        model.mnc = cursor.getStringOrDefault("mnc");
        model.pci = cursor.getIntOrDefault("pci");
        model.tac = cursor.getIntOrDefault("tac");
        int bandsIndex = cursor.getColumnIndex("bands");
        if (bandsIndex != -1 && !cursor.isNull(bandsIndex)) {
            model.bands = integerListConverter.getModelValue(cursor.getString(bandsIndex));
        } else {
            // The converter is also called for a missing or NULL column, so the converter, not
            // this method, decides what a stored NULL becomes.
            model.bands = integerListConverter.getModelValue(null);
        }
        int additionalPlmnsIndex = cursor.getColumnIndex("additionalPlmns");
        if (additionalPlmnsIndex != -1 && !cursor.isNull(additionalPlmnsIndex)) {
            model.additionalPlmns = stringSetConverter.getModelValue(cursor.getString(additionalPlmnsIndex));
        } else {
            model.additionalPlmns = stringSetConverter.getModelValue(null);
        }
        model.asuLevel = cursor.getIntOrDefault("asuLevel");
        model.dbm = cursor.getIntOrDefault("dbm");
        model.level = cursor.getIntOrDefault("level");
        model.csiRsrp = cursor.getIntOrDefault("csiRsrp");
        model.csiRsrq = cursor.getIntOrDefault("csiRsrq");
        model.csiSinr = cursor.getIntOrDefault("csiSinr");
        model.ssRsrp = cursor.getIntOrDefault("ssRsrp");
        model.ssRsrq = cursor.getIntOrDefault("ssRsrq");
        model.ssSinr = cursor.getIntOrDefault("ssSinr");
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(NrCell model) {
        return model.id;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same as the insert query but with id first and 26 placeholders. It is used with
        // bindToStatement, which binds the model's own id.
        return "INSERT INTO `NrCell`(`id`,`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`,`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`nci`,`nrarfcn`,`mcc`,`mnc`,`pci`,`tac`,`bands`,`additionalPlmns`,`asuLevel`,`dbm`,`level`,`csiRsrp`,`csiRsrq`,`csiSinr`,`ssRsrp`,`ssRsrq`,`ssSinr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void updateAutoIncrement(NrCell model, Number id) {
        // Stores the id the database assigned after an insert, so later update, delete and exists
        // calls target that row.
        model.id = id.longValue();
    }

    static {
        id = new Property(NrCell.class, "id");
        new Property(NrCell.class, "sample_id");
        new Property(NrCell.class, "isRegistered");
        new Property(NrCell.class, "signalLevel");
        new Property(NrCell.class, "cellApiVer");
        new Property(NrCell.class, "generalNetworkType");
        new Property(NrCell.class, "elapsedRealtimeNanos");
        new Property(NrCell.class, "timestampInNanosSinceBoot");
        new Property(NrCell.class, "timestampInMillisSinceEpoch");
        new Property(NrCell.class, "nci");
        new Property(NrCell.class, "nrarfcn");
        new Property(NrCell.class, "mcc");
        new Property(NrCell.class, "mnc");
        new Property(NrCell.class, "pci");
        new Property(NrCell.class, "tac");
        new Property(NrCell.class, "bands");
        new Property(NrCell.class, "additionalPlmns");
        new Property(NrCell.class, "asuLevel");
        new Property(NrCell.class, "dbm");
        new Property(NrCell.class, "level");
        new Property(NrCell.class, "csiRsrp");
        new Property(NrCell.class, "csiRsrq");
        new Property(NrCell.class, "csiSinr");
        new Property(NrCell.class, "ssRsrp");
        new Property(NrCell.class, "ssRsrq");
        new Property(NrCell.class, "ssSinr");
    }
}
