package unnamed;

/**
 * Growth of the pair builder's array.
 */
public final class CapacityUtil {
    private CapacityUtil() {
    }

    /** Grows by half plus one, or to the power of two at or above minCapacity if that is more. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
