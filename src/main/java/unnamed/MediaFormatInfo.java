package unnamed;

/**
 * A track group's media format.
 */
public final class MediaFormatInfo {
}
