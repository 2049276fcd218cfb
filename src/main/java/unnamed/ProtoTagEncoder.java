/*
 * The static block runs when the class loads, so first use of INSTANCE registers the four tag
 * descriptors once; the encoder keeps no state of its own.
 */
package unnamed;

/**
 * Declares proto tags 1 to 4 with default encoding at class load; encode never writes output and
 * always throws.
 */
public final class ProtoTagEncoder implements ValueEncoder {
    public static final ProtoTagEncoder INSTANCE = new ProtoTagEncoder();

    static {
        // Each line wraps one tag in a single-entry map keyed by ProtoTag.class and passes it to
        // FieldDescriptors.descriptor; the results are not kept.
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(1, TagEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(2, TagEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(3, TagEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.tagPropertyMap(ProtoTag.class, new ProtoTagImpl(4, TagEncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) {
        // The throwable returned for obj is thrown, so every call to encode ends in failure.
        throw Util.unsupportedError(obj);
    }
}
