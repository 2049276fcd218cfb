package unnamed;

/**
 * Hears a graph's camera errors.
 */
public final class ErrorListener {
}
