package unnamed;

/**
 * Bytes read from position up to limit.
 */
public final class ParsableByteArray {
    public byte[] data = SortedArrays.EMPTY_BYTES;
    public int position;
    public int limit;

    /** Makes room for limit bytes (keeping the array if it is big enough) and starts over. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        position = 0;
        this.limit = limit;
    }

    public void setData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }
}
