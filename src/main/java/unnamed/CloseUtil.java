package unnamed;

/**
 * Closing a resource while an earlier failure is already on its way.
 */
public final class CloseUtil {
    private CloseUtil() {
    }

    /** Closes the resource; a failure to close is kept as suppressed by the cause, not thrown. */
    public static void closeWithCause(AutoCloseable resource, Throwable cause) {
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
