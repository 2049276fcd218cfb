package unnamed;

/**
 * Input that can be read ahead without consuming it.
 */
public interface PeekableInput {
    /** Copies length bytes from offset ahead of the read position into target. */
    void peek(int offset, int length, byte[] target);

    void resetPeek();
}
