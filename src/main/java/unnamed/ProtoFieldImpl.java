package unnamed;

/**
 * A proto field's tag and int encoding.
 */
public final class ProtoFieldImpl implements ProtoField {
    public final int tag;
    public final IntEncodingMode intEncoding;

    public ProtoFieldImpl(int tag, IntEncodingMode intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
