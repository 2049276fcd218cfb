package unnamed;

/**
 * Binary search over the first size entries of a sorted long array.
 */
public final class LongBinarySearch {
    private LongBinarySearch() {
    }

    /** The key's index, or ~insertionPoint when absent. */
    public static int search(long[] array, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = array[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
