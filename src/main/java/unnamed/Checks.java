/*
 * Arguments come message first, condition second; a false condition throws
 * IllegalArgumentException from require and IllegalStateException from checkState.
 */
package unnamed;

/**
 * Precondition checks that throw with the given message.
 */
public final class Checks {
    private Checks() {
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
