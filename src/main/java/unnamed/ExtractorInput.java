package unnamed;

/**
 * The caller's input: its read position, its length, and peeking ahead without moving.
 */
public interface ExtractorInput {
    long getPosition();

    long getLength();

    /** Copies length bytes, starting offset bytes past the position, into target. */
    void peekFully(int offset, int length, byte[] target);
}
