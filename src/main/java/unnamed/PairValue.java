package unnamed;

/**
 * A value stored by appendPair.
 */
public final class PairValue {
}
