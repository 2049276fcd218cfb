package unnamed;

/**
 * A dynamic range: its encoding and bit depth.
 */
public final class DynamicRange {
    /** What a dynamic range is applied to. */
    public interface Target {
        void applyDynamicRange(DynamicRange range);
    }

    public final int encoding;
    public final int bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
