package unnamed;

/**
 * Table sizes.
 */
public final class Sizes {
    private Sizes() {
    }

    /**
     * The table size that holds count entries under a 0.75 load factor: count + 1 below 3, else
     * count / 0.75 + 1 (6 gives 9), capped at Integer.MAX_VALUE.
     */
    public static int bytesFor(int count) {
        if (count < 3) {
            return count + 1;
        }
        if (count < (1 << 30)) {
            return (int) (count / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
