/*
 * Holds a mode, a time and an offset; DEFAULT uses Long.MIN_VALUE + 1 as time, -3 as mode and -1
 * as offset.
 */
package unnamed;

public final class RetryPolicy {
    public static final RetryPolicy DEFAULT = new RetryPolicy(-9223372036854775807L, -3, -1L);
    public final int mode;
    public final long time;
    public final long offset;

    /**
     * Arguments come in the order time, mode, offset, which differs from the order the fields are
     * declared.
     */
    public RetryPolicy(long time, int mode, long offset) {
        this.mode = mode;
        this.time = time;
        this.offset = offset;
    }
}
