package unnamed;

/**
 * How a proto tag's value is written.
 */
public enum TagEncodingMode {
    DEFAULT
}
