package unnamed;

/**
 * Errors of the codecs.
 */
public final class CodecErrors {
    private CodecErrors() {
    }

    /**
     * Returns, not throws, the exception Errors.create builds for the value.
     */
    public static RuntimeException unsupported(Object value) {
        return Errors.create(value);
    }
}
