package database;

/**
 * Storage classes that SqlTypeMap assigns to Java types.
 */
public enum SqlType
{
    INTEGER, 
    REAL, 
    TEXT, 
    BLOB;
    
    static {
        // Builds the type map; the instance itself is not kept.
        new SqlTypeMap(0);
    }
}
