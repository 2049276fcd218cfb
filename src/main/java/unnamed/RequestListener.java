package unnamed;

/**
 * Hears a camera's capture requests.
 */
public final class RequestListener {
}
