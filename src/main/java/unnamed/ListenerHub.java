package unnamed;

/**
 * Fans a graph's events out to its listeners.
 */
public final class ListenerHub implements GraphListener {
}
