/*
 * Callers can share this one zero-length byte array instead of allocating new ones.
 */
package unnamed;

/**
 * Shared empty arrays.
 */
public final class SortedArrays {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private SortedArrays() {
    }
}
