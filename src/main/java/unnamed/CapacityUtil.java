package unnamed;

/**
 * Growth of the pair builder's array.
 */
public final class CapacityUtil {
    private CapacityUtil() {
    }

    /** Grows by half plus one, or to the power of two at or above minCapacity if that is more. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        return capacity < minCapacity ? Integer.highestOneBit(minCapacity - 1) << 1 : capacity;
    }
}
