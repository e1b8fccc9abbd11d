package app.support;

/**
 * Mutable holder for a range. Nothing checks that start is at most end.
 */
public final class TransferStats {
    public long rangeEnd;
    public long rangeStart;

    public TransferStats() {
    }
}
