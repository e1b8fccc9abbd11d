/*
 * Maps WcdmaCell objects to the WcdmaCell SQLite table for DBFlow. It binds fields to positional
 * placeholders for inserts, updates and deletes, fills ContentValues, reads rows back from cursors
 * and builds the SQL text. Binding positions must follow the column order in the query strings
 * exactly. Several fields go to columns with other names: level goes to signalLevel, networkType
 * to cellApiVer, generation to generalNetworkType, systemNanos to timestampInNanosSinceBoot,
 * ageMillis to timestampInMillisSinceEpoch and level4 to level. The id column auto-increments and
 * is written back into the model after insert.
 */
package app.cell;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public final class WcdmaCellAdapter extends ModelAdapter {

	/**
	 * Used by exists and getPrimaryConditionClause to match rows on the id column.
	 */
	public static final Property<Long> idProperty = new Property<>(WcdmaCell.class, "id");

	public WcdmaCellAdapter(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override public final Class getModelClass() {
		return WcdmaCell.class;
	}

	@Override public final String getTableName() {
		return "`WcdmaCell`";
	}

	@Override public final Object newInstance() {
		return new WcdmaCell();
	}

	@Override public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override public final Number getAutoIncrementingId(Object model) {
		return ((WcdmaCell) model).id;
	}

	/**
	 * Stores the key generated by the database back into the model, so later updates and deletes
	 * can find the row.
	 */
	@Override public final void updateAutoIncrement(Object model, Number id) {
		((WcdmaCell) model).id = id.longValue();
	}

	public static final Property<Long> sampleIdProperty = new Property<>(WcdmaCell.class, "sample_id");

	static {
		// The properties of the remaining columns are only constructed, not kept
		new Property<>(WcdmaCell.class, "isRegistered");
		new Property<>(WcdmaCell.class, "signalLevel");
		new Property<>(WcdmaCell.class, "cellApiVer");
		new Property<>(WcdmaCell.class, "generalNetworkType");
		new Property<>(WcdmaCell.class, "elapsedRealtimeNanos");
		new Property<>(WcdmaCell.class, "timestampInNanosSinceBoot");
		new Property<>(WcdmaCell.class, "timestampInMillisSinceEpoch");
		new Property<>(WcdmaCell.class, "cid");
		new Property<>(WcdmaCell.class, "lac");
		new Property<>(WcdmaCell.class, "mcc");
		new Property<>(WcdmaCell.class, "mnc");
		new Property<>(WcdmaCell.class, "psc");
		new Property<>(WcdmaCell.class, "uarfcn");
		new Property<>(WcdmaCell.class, "asuLevel");
		new Property<>(WcdmaCell.class, "dbm");
		new Property<>(WcdmaCell.class, "level");
		new Property<>(WcdmaCell.class, "bitErrorRate");
	}

	@Override public final void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
		// The insert query has no id column, so values start at position 1 with sample_id and fill
		// the 18 placeholders in column order.
		bindSampleValues(statement, (WcdmaCell) model, 0);
	}

	@Override public final void bindToStatement(DatabaseStatement statement, Object model) {
		WcdmaCell model_ = (WcdmaCell) model;
		// The compiled query puts id first, so the shared values are shifted by one and occupy
		// positions 2 to 19.
		statement.bindLong(1, model_.id);
		bindSampleValues(statement, model_, 1);
	}

	/**
	 * Binds sample_id and the 17 data columns at positions start+1 to start+18, in the column
	 * order of the queries. A missing owner binds NULL for sample_id.
	 */
	public static void bindSampleValues(DatabaseStatement statement, WcdmaCell model, int start) {
		SurveyBaseModel owner = model.owner;
		if (owner != null) {
			statement.bindLong(1 + start, owner.id);
		} else {
			statement.bindNull(1 + start);
		}
		statement.bindLong(2 + start, model.registered ? 1 : 0);
		statement.bindLong(3 + start, model.level);
		statement.bindLong(4 + start, model.networkType);
		statement.bindLong(5 + start, model.generation);
		statement.bindLong(6 + start, model.realtimeNanos);
		statement.bindLong(7 + start, model.systemNanos);
		statement.bindLong(8 + start, model.ageMillis);

		statement.bindLong(9 + start, model.cid);
		statement.bindLong(10 + start, model.lac);
		statement.bindLong(11 + start, model.mcc);
		statement.bindLong(12 + start, model.mnc);
		statement.bindLong(13 + start, model.psc);
		statement.bindLong(14 + start, model.uarfcn);
		statement.bindLong(15 + start, model.asuLevel);
		statement.bindLong(16 + start, model.dbm);
		statement.bindLong(17 + start, model.level4);
		statement.bindLong(18 + start, model.bitErrorRate);
	}

	@Override public final void bindToContentValues(ContentValues contentValues, Object model) {
		WcdmaCell model_ = (WcdmaCell) model;
		contentValues.put("`id`", model_.id);
		// Keys are the backquoted column names and use the same field-to-column mapping as the
		// statement binding.
		putValues(contentValues, model_);
	}

	@Override public final void bindToInsertValues(ContentValues contentValues, Object model) {
		putValues(contentValues, (WcdmaCell) model);
	}

	public static void putValues(ContentValues contentValues, WcdmaCell model) {
		SurveyBaseModel owner = model.owner;
		if (owner != null) {
			contentValues.put("`sample_id`", owner.id);
		} else {
			// With no owner, sample_id is stored as NULL rather than omitted.
			contentValues.putNull("`sample_id`");
		}
		contentValues.put("`isRegistered`", model.registered ? 1 : 0);
		contentValues.put("`signalLevel`", model.level);
		contentValues.put("`cellApiVer`", model.networkType);
		contentValues.put("`generalNetworkType`", model.generation);
		contentValues.put("`elapsedRealtimeNanos`", model.realtimeNanos);
		contentValues.put("`timestampInNanosSinceBoot`", model.systemNanos);
		contentValues.put("`timestampInMillisSinceEpoch`", model.ageMillis);

		contentValues.put("`cid`", model.cid);
		contentValues.put("`lac`", model.lac);
		contentValues.put("`mcc`", model.mcc);
		contentValues.put("`mnc`", model.mnc);
		contentValues.put("`psc`", model.psc);
		contentValues.put("`uarfcn`", model.uarfcn);
		contentValues.put("`asuLevel`", model.asuLevel);
		contentValues.put("`dbm`", model.dbm);
		contentValues.put("`level`", model.level4);
		contentValues.put("`bitErrorRate`", model.bitErrorRate);
	}

	@Override public final void bindToUpdateStatement(DatabaseStatement statement, Object model) {
		WcdmaCell model_ = (WcdmaCell) model;
		// Position 1 sets id, positions 2 to 19 set the other columns, and position 20 is the
		// WHERE id, for 20 placeholders in total.
		statement.bindLong(1, model_.id);
		SurveyBaseModel owner = model_.owner;
		if (owner != null) {
			statement.bindLong(2, owner.id);
		} else {
			statement.bindNull(2);
		}
		statement.bindLong(3, model_.registered ? 1 : 0);
		statement.bindLong(4, model_.level);
		statement.bindLong(5, model_.networkType);
		statement.bindLong(6, model_.generation);
		statement.bindLong(7, model_.realtimeNanos);
		statement.bindLong(8, model_.systemNanos);
		statement.bindLong(9, model_.ageMillis);

		statement.bindLong(10, model_.cid);
		statement.bindLong(11, model_.lac);
		statement.bindLong(12, model_.mcc);
		statement.bindLong(13, model_.mnc);
		statement.bindLong(14, model_.psc);
		statement.bindLong(15, model_.uarfcn);
		statement.bindLong(16, model_.asuLevel);
		statement.bindLong(17, model_.dbm);
		statement.bindLong(18, model_.level4);
		statement.bindLong(19, model_.bitErrorRate);
		statement.bindLong(20, model_.id);
	}

	@Override public final void bindToDeleteStatement(DatabaseStatement statement, Object model) {
		statement.bindLong(1, ((WcdmaCell) model).id);
	}

	@Override public final void loadFromCursor(FlowCursor cursor, Object model) {
		WcdmaCell model_ = (WcdmaCell) model;

		// Columns that are missing or NULL fall back to the cursor's default value instead of
		// throwing.
		model_.id = cursor.getLongOrDefault("id");

		int index = cursor.getColumnIndex("sample_id");
		if (index != -1 && !cursor.isNull(index)) {
			(model_.owner = new Sample()).id = cursor.getLong(index);
		} else {
			model_.owner = null;
		}

		index = cursor.getColumnIndex("isRegistered");
		if (index != -1 && !cursor.isNull(index)) {
			// A NULL or absent isRegistered column reads as not registered.
			model_.registered = cursor.getBoolean(index);
		} else {
			model_.registered = false;
		}

		model_.level = cursor.getIntOrDefault("signalLevel");
		model_.networkType = cursor.getIntOrDefault("cellApiVer");
		model_.generation = cursor.getIntOrDefault("generalNetworkType");
		model_.realtimeNanos = cursor.getLongOrDefault("elapsedRealtimeNanos");
		model_.systemNanos = cursor.getLongOrDefault("timestampInNanosSinceBoot");
		model_.ageMillis = cursor.getLongOrDefault("timestampInMillisSinceEpoch");

		model_.cid = cursor.getIntOrDefault("cid");
		model_.lac = cursor.getIntOrDefault("lac");
		model_.mcc = cursor.getIntOrDefault("mcc");
		model_.mnc = cursor.getIntOrDefault("mnc");
		model_.psc = cursor.getIntOrDefault("psc");
		model_.uarfcn = cursor.getIntOrDefault("uarfcn");
		model_.asuLevel = cursor.getIntOrDefault("asuLevel");
		model_.dbm = cursor.getIntOrDefault("dbm");
		// Reads the stored level column back into level4, mirroring how putValues and
		// bindSampleValues write it.
		model_.level4 = cursor.getIntOrDefault("level");
		model_.bitErrorRate = cursor.getIntOrDefault("bitErrorRate");
	}

	@Override public final boolean exists(Object model, DatabaseWrapper wrapper) {
		WcdmaCell model_ = (WcdmaCell) model;
		// A model whose id is 0 or negative has never been saved, so false is returned without
		// running a query. Otherwise a count of rows with that id decides.
		if (model_.id > 0) {
			From from = new From(SQLite.selectCountOf(), WcdmaCell.class);
			OperatorGroup clause = new OperatorGroup();
			clause.and(idProperty.eq(model_.id));
			return from.where(clause).hasData(wrapper);
		}
		return false;
	}

	@Override public final OperatorGroup getPrimaryConditionClause(Object model) {
		OperatorGroup clause = new OperatorGroup();
		clause.and(idProperty.eq(((WcdmaCell) model).id));
		return clause;
	}

	@Override public final String getCreationQuery() {
		// sample_id references the Sample table's id with NO ACTION on update and delete, so
		// removing a sample leaves its cell rows in place.
		return "CREATE TABLE IF NOT EXISTS `WcdmaCell`(" +
				"`id` INTEGER PRIMARY KEY AUTOINCREMENT" +
				", `sample_id` INTEGER" +
				", `isRegistered` INTEGER" +
				", `signalLevel` INTEGER" +
				", `cellApiVer` INTEGER" +
				", `generalNetworkType` INTEGER" +
				", `elapsedRealtimeNanos` INTEGER" +
				", `timestampInNanosSinceBoot` INTEGER" +
				", `timestampInMillisSinceEpoch` INTEGER" +
				", `cid` INTEGER" +
				", `lac` INTEGER" +
				", `mcc` INTEGER" +
				", `mnc` INTEGER" +
				", `psc` INTEGER" +
				", `uarfcn` INTEGER" +
				", `asuLevel` INTEGER" +
				", `dbm` INTEGER" +
				", `level` INTEGER" +
				", `bitErrorRate` INTEGER" +
				", FOREIGN KEY(`sample_id`) REFERENCES " + FlowManager.getTableName(Sample.class) +
				"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override public final String getCompiledStatementQuery() {
		// Lists all 19 columns including id, matching the 19 positions bound by bindToStatement.
		return "INSERT INTO `WcdmaCell`(`id`,`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`," +
				"`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`cid`,`lac`," +
				"`mcc`,`mnc`,`psc`,`uarfcn`,`asuLevel`,`dbm`,`level`,`bitErrorRate`)" +
				" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override public final String getInsertStatementQuery() {
		// Lists 18 columns without id, so the database assigns the key and bindToInsertStatement
		// fills 18 positions.
		return "INSERT INTO `WcdmaCell`(`sample_id`,`isRegistered`,`signalLevel`,`cellApiVer`,`generalNetworkType`," +
				"`elapsedRealtimeNanos`,`timestampInNanosSinceBoot`,`timestampInMillisSinceEpoch`,`cid`,`lac`," +
				"`mcc`,`mnc`,`psc`,`uarfcn`,`asuLevel`,`dbm`,`level`,`bitErrorRate`)" +
				" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override public final String getUpdateStatementQuery() {
		return "UPDATE `WcdmaCell` SET `id`=?,`sample_id`=?,`isRegistered`=?,`signalLevel`=?,`cellApiVer`=?," +
				"`generalNetworkType`=?,`elapsedRealtimeNanos`=?,`timestampInNanosSinceBoot`=?,`timestampInMillisSinceEpoch`=?," +
				"`cid`=?,`lac`=?,`mcc`=?,`mnc`=?,`psc`=?,`uarfcn`=?,`asuLevel`=?,`dbm`=?,`level`=?,`bitErrorRate`=? WHERE `id`=?";
	}

	@Override public final String getDeleteStatementQuery() {
		// The single placeholder is bound by bindToDeleteStatement with the model's id.
		return "DELETE FROM `WcdmaCell` WHERE `id`=?";
	}
}
