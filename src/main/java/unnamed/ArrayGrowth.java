package unnamed;

/**
 * Growth of appendPair's array.
 */
public final class ArrayGrowth {
    private ArrayGrowth() {
    }

    /** Doubles, or takes minCapacity if that is more. */
    public static int grow(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new OutOfMemoryError("Required array size too large");
        }
        int capacity = oldCapacity * 2;
        return capacity < minCapacity || capacity < 0 ? minCapacity : capacity;
    }
}
