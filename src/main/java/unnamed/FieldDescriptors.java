package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds field descriptors: each is a map from a property type to the property. Every descriptor
 * built is registered, in order.
 */
public final class FieldDescriptors {
    public static final List<Map<Class<?>, Object>> registered = new ArrayList<>();

    private FieldDescriptors() {
    }

    public static Map<Class<?>, Object> propertyMap(Class<?> type, ProtoFieldImpl field) {
        return Collections.singletonMap(type, field);
    }

    public static Map<Class<?>, Object> tagPropertyMap(Class<?> type, ProtoTagImpl tag) {
        return Collections.singletonMap(type, tag);
    }

    public static synchronized Map<Class<?>, Object> descriptor(Map<Class<?>, Object> properties) {
        registered.add(properties);
        return properties;
    }
}
