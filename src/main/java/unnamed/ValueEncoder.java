package unnamed;

/**
 * Writes a value into an encoder context.
 */
public interface ValueEncoder {
    void encode(Object value, Object encoderContext);
}
