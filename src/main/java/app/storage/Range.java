/*
 * Immutable pair of a start position and a length; EMPTY is the zero-length range at position 0.
 */
package app.storage;

public final class Range {

    public static final Range EMPTY = new Range(0, 0);

    public final int start;
    public final int length;

    public Range(int start, int length) {
        this.start = start;
        this.length = length;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "[position = " + start + ", length = " + length + "]";
    }

}
