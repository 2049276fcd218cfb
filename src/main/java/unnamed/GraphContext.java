package unnamed;

/**
 * The context a camera graph runs in.
 */
public final class GraphContext {
}
