package unnamed;

/**
 * The value that EncoderRegistry describes.
 */
public final class Envelope {
}
