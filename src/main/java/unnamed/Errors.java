package unnamed;

/**
 * Builds and throws the exceptions the other classes report.
 */
public final class Errors {
    private Errors() {
    }

    /** The error of an encoder that cannot encode value. */
    public static RuntimeException create(Object value) {
        return new UnsupportedOperationException("Cannot encode " + value);
    }

    public static void nullElement(String where) {
        throw new NullPointerException("Null element " + where);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
