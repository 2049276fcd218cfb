package unnamed;

/**
 * Shared values of the buffered channels.
 */
public final class ChannelSupport {
    /** Stands for "no segment": id -1, no previous segment and no owner. */
    public static final BufferSegment emptySegment = new BufferSegment(-1L, null, null, 0);

    private ChannelSupport() {
    }
}
