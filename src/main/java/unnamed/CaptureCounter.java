package unnamed;

/**
 * Counts the captures in flight.
 */
public final class CaptureCounter {
}
