package unnamed;

/**
 * Limits the captures a graph's session takes at once.
 */
public final class CaptureLimiter {
}
