package unnamed;

/**
 * Declares proto tags 1 to 4 with default encoding at class load; encode never writes output and
 * always throws.
 */
public final class ProtoEncoder92 implements ValueEncoder {
    public static final ProtoEncoder92 INSTANCE = new ProtoEncoder92();

    static {
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(1, TagEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(2, TagEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(3, TagEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(4, TagEncodingMode.DEFAULT)));
    }

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object encoderContext) {
        throw Util.unsupportedError(obj);
    }
}
