/*
 * Singleton encoder whose encode always throws the error built by Util.unsupportedError. Its
 * static block builds descriptors for proto fields 1 to 3 with default int encoding.
 */
package unnamed;

public final class RecordEncoder implements ValueEncoder {
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    static {
        FieldDescriptors.descriptor(FieldDescriptors.propertyMap(ProtoField.class, new ProtoFieldImpl(1, IntEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.propertyMap(ProtoField.class, new ProtoFieldImpl(2, IntEncodingMode.DEFAULT)));
        FieldDescriptors.descriptor(FieldDescriptors.propertyMap(ProtoField.class, new ProtoFieldImpl(3, IntEncodingMode.DEFAULT)));
    }

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object encoderContext) {
        throw Util.unsupportedError(obj);
    }
}
