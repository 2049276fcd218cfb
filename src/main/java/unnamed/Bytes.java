package unnamed;

import java.util.Collection;

/**
 * Byte lists and the first element of a collection.
 */
public final class Bytes {
    private Bytes() {
    }

    public static byte[] toByteArray(Collection<Byte> values) {
        byte[] bytes = new byte[values.size()];
        int index = 0;
        for (Byte value : values) {
            bytes[index++] = value;
        }
        return bytes;
    }

    /** The first element, or null when the collection is empty. */
    public static Object firstElement(Collection<?> values) {
        return values.isEmpty() ? null : values.iterator().next();
    }
}
