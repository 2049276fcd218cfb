/*
 * Outcome of a retry check: whether to retry, after how many milliseconds, and whether to finish
 * without reporting a failure.
 */
package unnamed;

public final class RetryDecision {
    public static final RetryDecision DONT_RETRY = new RetryDecision(0L, false, false);
    /**
     * Retries after a 500 ms delay.
     */
    public static final RetryDecision RETRY_NOW = new RetryDecision(500L, true, false);
    public static final RetryDecision COMPLETE_WITHOUT_FAILURE;
    public final boolean shouldRetry;
    public final long delayMillis;
    public final boolean completeWithoutFailure;

    static {
        new RetryDecision(100L, true, false);
        COMPLETE_WITHOUT_FAILURE = new RetryDecision(0L, false, true);
    }

    public RetryDecision(long delayMillis, boolean shouldRetry, boolean completeWithoutFailure) {
        this.shouldRetry = shouldRetry;
        this.delayMillis = delayMillis;
        // Rejects completeWithoutFailure together with shouldRetry, so no instance has both flags
        // true.
        if (completeWithoutFailure) {
            Checks.require("shouldRetry must be false when completeWithoutFailure is set to true", !shouldRetry);
        }
        this.completeWithoutFailure = completeWithoutFailure;
    }
}
