/*
 * Exposes one public, mutable array of four single-bit int masks.
 */
package app.jobcallback;

public abstract class BitFlags {
    public static final int[] masks = new int[]{
            0x02, 0x01, 0x04, 0x08,
    };
}
