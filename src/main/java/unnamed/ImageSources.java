package unnamed;

/**
 * The image sources of a camera pipe.
 */
public final class ImageSources {
}
