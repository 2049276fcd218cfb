package unnamed;

/**
 * One segment of a channel's buffer, linked to the segment before it.
 */
public final class BufferSegment {
    public final long id;
    public final BufferSegment prev;
    public final Object owner;
    public final int pointers;

    public BufferSegment(long id, BufferSegment prev, Object owner, int pointers) {
        this.id = id;
        this.prev = prev;
        this.owner = owner;
        this.pointers = pointers;
    }
}
