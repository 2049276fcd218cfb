package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Binds a field spec to the class it belongs to, and registers the binding as a field descriptor.
 */
public final class Registry {
    private Registry() {
    }

    public static Map<Class<?>, Object> bind(Class<?> type, FieldSpec spec) {
        return Collections.singletonMap(type, spec);
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> binding) {
        return FieldDescriptors.descriptor(binding);
    }
}
