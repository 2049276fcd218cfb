package unnamed;

/**
 * The value that ModelEncoder describes.
 */
public final class Model {
}
