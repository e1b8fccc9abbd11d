/*
 * Base for three unrelated kinds of store that share the untyped fields store, key and cached, and
 * each constructor decides what they hold. The preferences constructor sets store and key, and
 * load and save then use them as SharedPreferences and a preference key, keeping the decoded
 * MapValue in cached. The job constructor fills store with a UUID, key with a JobSpecification and
 * cached with a tag set, which addTag, setInitialDelay and build then change; subclasses return
 * themselves from self() so these calls chain. The model constructor keeps a Class that getAdapter
 * and query resolve lazily into cached and key.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import adapter.TableAdapter;
import db.DatabaseWrapper;
import db.TypedCursor;
import model.JobSpecification;
import sqlite.AndroidSqliteWrapper;
import work.JobConstraints;
import work.JobRequest;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class AbstractStore {

    /**
     * The casts in each method assume the types set by one constructor, so an instance should only
     * use the methods that belong to the mode it was built in.
     */
    public Object store;
    public Object key;
    public Object cached;

    public AbstractStore() {
    }

    /**
     * store is built from the context and preference name; load and save later use it as
     * SharedPreferences, with prefKey as the entry name.
     */
    public AbstractStore(Context context, String prefKey, String prefName) {
        this.store = androidx.customview.widget.f_2.u(context, prefName);
        this.key = prefKey;
    }

    /**
     * Subclass hooks: build calls result, readCursor calls readRow, load calls fromMap, toArray
     * calls size and getValue, and the builder methods return self().
     */
    public abstract JobRequest result();

    public abstract AbstractStore self();

    public abstract void reset();

    public abstract Object getValue(int index, int columnIndex);

    public abstract Map getMap();

    public abstract int size();

    public abstract int indexOf(Object col_name);

    public abstract int lastIndexOf(Object col_name);

    public abstract void put(Object col_name, Object col_value);

    public abstract void removeAt(int index);

    public abstract Object set(int index, Object col_name);

    public abstract Object readRow(TypedCursor cursor, Object col_value);

    public abstract MapValue fromMap(LinkedHashMap map);

    /**
     * Equal when compare is the same object, or is a Set of the same size that set fully contains;
     * for example {a,b} against {b,a} is true, and against {a,b,c} it is false by size. A
     * NullPointerException or ClassCastException from containsAll counts as not equal.
     */
    public static boolean setEquals(Set set, Object compare) {
        if (set == compare) {
            return true;
        }
        if (compare instanceof Set) {
            Set compared_set = ((Set) compare);

            try {
                return set.size() == compared_set.size() && set.containsAll(compared_set);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Kind 3 only keeps the model class; any other kind starts a new job spec
     * with a random id, tagged with the class name
     */
    public AbstractStore(int kind, Class clazz) {
        switch (kind) {
            case 3:
                store = clazz;
                return;
            default:
                // The spec id is the string form of the UUID in store, and the class name becomes
                // the first tag, so id and store match until build replaces both.
                cached = new HashSet<String>();
                store = UUID.randomUUID();

                key = new JobSpecification(((UUID) store).toString(), clazz.getName());
                addTag(clazz.getName());
                return;
        }
    }

    /**
     * Adds to the tag set made by the job constructor; the HashSet ignores a repeated tag. Returns
     * self() so calls chain.
     */
    public AbstractStore addTag(String tag) {
        ((HashSet<String>) cached).add(tag);
        return self();
    }

    public JobRequest build() {
        // result() runs before the id is replaced, so it sees the current spec and id.
        JobRequest result = result();

        final JobConstraints constraints = ((JobSpecification) key).constraints;

        // Content URI triggers count only from API 24 and device idle only from API 23, so on
        // older levels those settings never make hasConstraints true. For example, expedited with
        // requiresCharging set throws, while expedited with only a network constraint passes.
        boolean contentUriTriggers = Build.VERSION.SDK_INT >= 24 && constraints.contentTriggers.triggers.size() > 0;
        boolean hasConstraints = contentUriTriggers || constraints.requiresBatteryNotLow ||
                constraints.requiresCharging || Build.VERSION.SDK_INT >= 23 && constraints.requiresDeviceIdle;

        boolean isExpedited = ((JobSpecification) key).expedited;
        if (isExpedited && hasConstraints) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }

        // A fresh UUID and a spec copied from the old one replace store and key, and the copy
        // takes the new id, so a second build from this builder gets a different id.
        store = UUID.randomUUID();

        JobSpecification newJobSpec;
        newJobSpec = new JobSpecification(((JobSpecification) key));

        key = newJobSpec;
        ((JobSpecification) key).id = ((UUID) store).toString();

        return result;
    }

    public MapValue load() {
        // A null cached value means nothing has been read yet. When the stored string is rejected
        // or fails to parse, null is returned and nothing is cached, so the next call reads
        // preferences again.
        if ((MapValue) cached == null) {
            String json = ((SharedPreferences) store).getString((String) key, null);

            if (androidx.customview.widget.f_2.z(json)) {
                return null;
            }

            try {
                cached = fromMap(SignalScanner.instance.parse(json));
            } catch (IOException unused) {
                return null;
            }
        }

        return (MapValue) cached;
    }

    /**
     * Returns the adapter for the model class, looked up once and cached
     */
    public TableAdapter getAdapter() {
        if ((TableAdapter) cached == null) {
            cached = com.raizlabs.android.dbflow.config.f_2.e((Class) store);
        }

        return (TableAdapter) cached;
    }

    /**
     * Runs a raw query on the model class's database and reads the result
     */
    public Object query(String sql) {
        // The lookup from the model class runs only on the first call; later calls reuse key.
        if ((com.raizlabs.android.dbflow.config.a_2) key == null) {
            key = com.raizlabs.android.dbflow.config.f_2.d((Class) store);
        }

        return query(((com.raizlabs.android.dbflow.config.a_2) key).e(), sql);
    }

    /**
     * Passes null as the default result, which readCursor returns if the cursor is null.
     */
    public Object query(AndroidSqliteWrapper database, String sql) {
        return query(database, sql, null);
    }

    public Object query(DatabaseWrapper database, String sql, Object col_value) {
        Cursor cursor;
        SQLiteDatabase database_impl;

        // The wrapper must be an AndroidSqliteWrapper; its database field is used directly, and
        // the SQL runs without bind arguments.
        database_impl = ((SQLiteDatabase) ((AndroidSqliteWrapper)
                database).database);
        cursor = database_impl.rawQuery(sql, null);
        // reads TypedCursor's static state before the cursor is wrapped
        int cursorMode = TypedCursor.mode;
        // A cursor that is already a TypedCursor is passed on as it is; any other cursor is
        // wrapped.
        return readCursor(cursor instanceof
                  TypedCursor ? (TypedCursor) cursor : new
                  TypedCursor(cursor), col_value);
    }

    public Object readCursor(TypedCursor cursor, Object col_value) {
        if (cursor != null) {
            Object read_row;

            // The finally block closes the cursor even when readRow throws, so callers never close
            // it themselves.
            try {
                read_row = readRow(cursor, col_value);
            } finally {
                cursor.close();
            }

            return read_row;
        }

        return col_value;
    }

    public void save(MapValue value) {
        // The cache is set before writing, so load returns this value at once even though apply()
        // writes to disk in the background.
        cached = value;
        SignalScanner scanner = SignalScanner.instance;
        StringWriter writer = new StringWriter();
        try {
            scanner.write(value, writer);
        } catch (IOException e) {
            // Writing to a StringWriter does no real I/O, so an IOException here is treated as
            // impossible.
            throw new AssertionError(e);
        }
        String json = writer.toString();
        ((SharedPreferences) store).edit().putString((String) key, json).apply();
    }

    /**
     * The specified time to wait before the job can execute
     */
    public AbstractStore setInitialDelay(long time, TimeUnit timeUnit) {
        ((JobSpecification) key).initialDelay = timeUnit.toMillis(time);

        // Rejects a delay whose sum with the current time would overflow a long; for example,
        // Long.MAX_VALUE days saturates in toMillis to Long.MAX_VALUE and throws.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= ((JobSpecification) key).initialDelay) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }

        return self();
    }


    /**
     * Follows the Collection.toArray(T[]) pattern: an array that is too short is replaced by a new
     * one with the same component type and length size(), and a longer one gets null just after
     * the last element. For example, size 3 with a length-5 array fills indexes 0 to 2, sets index
     * 3 to null and leaves index 4 alone. count is passed to getValue as the column index for
     * every row.
     */
    public Object[] toArray(int count, Object[] objs) {
        int count_next;
        count_next = size();

        if (objs.length < count_next) {
            objs = (Object[]) Array.newInstance(objs.getClass().getComponentType(), count_next);
        }

        for (int i = 0; i < count_next; ++i) {
            objs[i] = getValue(i, count);
        }

        if (objs.length > count_next) {
            objs[count_next] = null;
        }

        return objs;
    }

    /**
     * Removes, through the key-set iterator, every key the collection lacks, which also drops that
     * key's entry. It returns true only if the size dropped; for example, keys {a,b,c} with
     * collection {a} leave {a} and return true.
     */
    public static boolean retainKeys(Map map, Collection collection) {
        int size = map.size();

        Iterator iterate = map.keySet().iterator();

        while (iterate.hasNext()) {
            if (!collection.contains(iterate.next())) {
                iterate.remove();
            }
        }

        return size != map.size();
    }
}
