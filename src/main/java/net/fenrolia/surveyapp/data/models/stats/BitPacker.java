package net.fenrolia.surveyapp.data.models.stats;

/**
 * A fixed-size bit buffer: values are written most significant bit first at the position, which then advances;
 * readLong reads the next 64 bits. The unique ids of cells are packed from their identity fields this way.
 */
public final class BitPacker {
    private final boolean[] bits;
    public long position;

    public BitPacker(long size) {
        bits = new boolean[(int) size];
    }

    /** Writes the low count bits of value. */
    public void write(long value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bits[(int) position++] = ((value >>> i) & 1) != 0;
        }
    }

    public void writeByte(byte value) {
        write(value & 0xff, 8);
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 64; i++) {
            value = (value << 1) | (bits[(int) position++] ? 1 : 0);
        }
        return value;
    }
}
