package unnamed;

/**
 * The camera's metadata could not be read.
 */
public final class MetadataException extends Exception {
    public MetadataException(Throwable cause) {
        super(cause);
    }
}
