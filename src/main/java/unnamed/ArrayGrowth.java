package unnamed;

/**
 * Growth of appendPair's array.
 */
public final class ArrayGrowth {
    private ArrayGrowth() {
    }

    /** Doubles, or takes minCapacity if that is more. */
    public static int grow(int oldCapacity, int minCapacity) {
        return Math.max(oldCapacity * 2, minCapacity);
    }
}
