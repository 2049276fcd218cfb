package unnamed;

/**
 * Numbers a graph's request sequences.
 */
public final class SequenceCounter {
}
