package unnamed;

/**
 * The logger a kind 9 provider holds; fail() rejects a call with its message.
 */
public final class Logger {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
