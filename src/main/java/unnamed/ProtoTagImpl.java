package unnamed;

/**
 * A proto tag and its encoding.
 */
public final class ProtoTagImpl implements ProtoTag {
    public final int tag;
    public final TagEncodingMode encoding;

    public ProtoTagImpl(int tag, TagEncodingMode encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
