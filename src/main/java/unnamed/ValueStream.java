package unnamed;

/**
 * A stream of values that a collector reads.
 */
public interface ValueStream {
}
