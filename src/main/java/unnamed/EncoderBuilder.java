package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Binds a field tag to the class it belongs to, and registers the binding as a field descriptor.
 */
public final class EncoderBuilder {
    private EncoderBuilder() {
    }

    public static Map<Class<?>, Object> forClass(Class<?> type, FieldTag tag) {
        return Collections.singletonMap(type, tag);
    }

    public static Map<Class<?>, Object> register(Map<Class<?>, Object> binding) {
        return FieldDescriptors.descriptor(binding);
    }
}
