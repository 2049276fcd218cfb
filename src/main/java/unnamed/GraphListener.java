package unnamed;

/**
 * Hears a camera graph's events.
 */
public interface GraphListener {
}
