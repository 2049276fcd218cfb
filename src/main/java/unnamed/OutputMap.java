package unnamed;

/**
 * The outputs of a stream graph.
 */
public final class OutputMap {
}
