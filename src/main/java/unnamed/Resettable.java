package unnamed;

/**
 * Drops the bytes it holds.
 */
public interface Resettable {
    void resetBuffer();
}
