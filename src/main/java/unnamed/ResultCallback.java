package unnamed;

/**
 * Answered once: completed with a value or failed with an error.
 */
public interface ResultCallback {
    void complete(Object value);

    void fail(Throwable error);
}
