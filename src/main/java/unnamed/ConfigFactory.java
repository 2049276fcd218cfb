package unnamed;

/**
 * Makes the session configurations of a graph.
 */
public final class ConfigFactory {
}
