package unnamed;

/**
 * Whether a field is written.
 */
public enum Visibility {
    DEFAULT
}
