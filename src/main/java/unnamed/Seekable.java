package unnamed;

/**
 * Finds where to start reading for a target timestamp.
 */
public interface Seekable {
    RetryPolicy findSeekPosition(ExtractorInput input, long targetTimestamp);
}
