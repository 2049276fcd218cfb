package unnamed;

/**
 * Writes a value to an output.
 */
public interface Encoder {
    void encode(Object value, Object output);
}
