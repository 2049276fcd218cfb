package unnamed;

/**
 * A flash mode (compared by identity).
 */
public final class FlashMode {
}
