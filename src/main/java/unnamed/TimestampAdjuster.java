package unnamed;

/**
 * Turns 33-bit 90 kHz stream timestamps into microseconds, unwrapping them around the last one
 * seen, so that the first one maps to firstSampleTimestampUs.
 */
public final class TimestampAdjuster {
    private static final long NONE = -9223372036854775807L;
    private static final long WRAP = 1L << 33;
    public final long firstSampleTimestampUs;
    private long offsetUs = NONE;
    private long lastPts = NONE;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long adjustTsTimestamp(long pts) {
        if (lastPts != NONE) {
            // Of the wrap counts just below and at the last value's, take the nearer one.
            long wraps = (lastPts + WRAP / 2) / WRAP;
            long below = pts + WRAP * (wraps - 1);
            long above = below + WRAP;
            pts = Math.abs(below - lastPts) < Math.abs(above - lastPts) ? below : above;
        }
        lastPts = pts;
        long us = pts * 1_000_000L / 90_000L;
        if (offsetUs == NONE) {
            offsetUs = firstSampleTimestampUs - us;
        }
        return us + offsetUs;
    }
}
