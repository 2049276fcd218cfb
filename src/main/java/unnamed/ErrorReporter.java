package unnamed;

/**
 * Reports an error that cannot happen.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        throw new AssertionError(error);
    }
}
