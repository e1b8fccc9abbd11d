/*
 * Holds the sixteen uppercase hexadecimal digits, indexed by value 0 to 15.
 */
package database;

public abstract class HexDigits
{
    public static final char[] HEX_DIGITS;
    
    static {
        HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    }
}
