/*
 * Registers three encoder entries for Envelope when the class loads, with field tags 1, 2 and 3 at
 * default visibility. encode accepts no value and throws whatever CodecErrors.unsupported builds
 * for it.
 */
package unnamed;

public final class EncoderRegistry implements Encoder {
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    static {
        EncoderBuilder.register(EncoderBuilder.forClass(Envelope.class, new FieldTag(1, FieldTag.Visibility.DEFAULT)));
        EncoderBuilder.register(EncoderBuilder.forClass(Envelope.class, new FieldTag(2, FieldTag.Visibility.DEFAULT)));
        EncoderBuilder.register(EncoderBuilder.forClass(Envelope.class, new FieldTag(3, FieldTag.Visibility.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw CodecErrors.unsupported(value);
    }
}
