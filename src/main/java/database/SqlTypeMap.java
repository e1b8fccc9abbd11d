/*
 * The constructor argument picks which entries are put. The values 1, 2 and 3 each load a small
 * table of integer codes and their labels. Any other value, including the 0 passed from SqlType's
 * static block, loads the table of Java type names.
 */
package database;

import java.util.HashMap;

import com.raizlabs.android.dbflow.data.Blob;

public final class SqlTypeMap extends HashMap
{
    // Depending on the variant, maps Java type names to SQL types or state codes to their names.
    public SqlTypeMap(final int n) {
        // Cases match by value, not by position, so default is taken whenever n is not 1, 2 or 3.
        switch (n) {
            default: {
                // Keys are Class.getName() results: primitives give names such as int, and arrays
                // give forms such as [B for byte[], so lookups must use getName() too.
                this.put(Byte.TYPE.getName(), SqlType.INTEGER);
                this.put(Short.TYPE.getName(), SqlType.INTEGER);
                this.put(Integer.TYPE.getName(), SqlType.INTEGER);
                this.put(Long.TYPE.getName(), SqlType.INTEGER);
                this.put(Float.TYPE.getName(), SqlType.REAL);
                this.put(Double.TYPE.getName(), SqlType.REAL);
                // Booleans are stored as INTEGER because SQLite has no separate boolean storage
                // class.
                this.put(Boolean.TYPE.getName(), SqlType.INTEGER);
                this.put(Character.TYPE.getName(), SqlType.TEXT);
                this.put(byte[].class.getName(), SqlType.BLOB);
                this.put(Byte.class.getName(), SqlType.INTEGER);
                this.put(Short.class.getName(), SqlType.INTEGER);
                this.put(Integer.class.getName(), SqlType.INTEGER);
                this.put(Long.class.getName(), SqlType.INTEGER);
                this.put(Float.class.getName(), SqlType.REAL);
                this.put(Double.class.getName(), SqlType.REAL);
                this.put(Boolean.class.getName(), SqlType.INTEGER);
                this.put(Character.class.getName(), SqlType.TEXT);
                this.put(CharSequence.class.getName(), SqlType.TEXT);
                this.put(String.class.getName(), SqlType.TEXT);
                this.put(Byte[].class.getName(), SqlType.BLOB);
                this.put(Blob.class.getName(), SqlType.BLOB);
                break;
            }
            // Keys here are autoboxed Integers, so lookups must pass int codes, not strings.
            case 3: {
                this.put(10, "OFF");
                this.put(11, "TURNING_ON");
                this.put(12, "ON");
                this.put(13, "TURNING_OFF");
                break;
            }
            case 2: {
                this.put(10, "NONE");
                this.put(11, "BONDING");
                this.put(12, "BONDED");
                break;
            }
            case 1: {
                this.put(20, "NONE");
                this.put(21, "CONNECTABLE");
                this.put(23, "CONNECTABLE_DISCOVERABLE");
                break;
            }
        }
    }
}
