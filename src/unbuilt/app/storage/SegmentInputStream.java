/*
 * Streams the bytes of one Range of a RingFile, starting past the range's 4-byte lead, wrapping
 * each position through wrapPosition, and reporting end of stream once length bytes are used up.
 */
package app.storage;

import java.io.IOException;
import java.io.InputStream;

public final class SegmentInputStream extends InputStream {

    public final RingFile file;
    public int position;
    public int remaining;

    public SegmentInputStream(RingFile file, Range range) {
        this.file = file;
        // data starts 4 bytes past the range start
        this.position = file.wrapPosition(range.start + 4);
        this.remaining = range.length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // A single OR test catches a negative offset or a negative length.
        if ((offset | length) < 0 || length > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }

        int numToRead;
        if ((numToRead = remaining) == 0) {
            return -1;
        }

        // Each read is capped at the bytes left in the range.
        if (length > numToRead) {
            length = numToRead;
        }

        file.readAt(position, buffer, offset, length);

        position = file.wrapPosition(position + length);
        remaining -= length;

        return length;
    }

    @Override
    public final int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }

        // Reads one byte straight from the file's raf at the current position.
        file.raf.seek(position);
        int byteRead = file.raf.read();
        position = file.wrapPosition(position + 1);
        --remaining;

        return byteRead;
    }

}
