package unnamed;

/**
 * Small shared helpers of the encoders.
 */
public final class Util {
    private Util() {
    }

    public static RuntimeException unsupportedError(Object value) {
        return Errors.create(value);
    }
}
