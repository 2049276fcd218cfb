package unnamed;

/**
 * How a proto int field is written.
 */
public enum IntEncodingMode {
    DEFAULT
}
