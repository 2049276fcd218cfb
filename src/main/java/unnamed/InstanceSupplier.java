/*
 * Returns an object chosen by kind: kind 0 builds a new ComponentFactory by reflection from the
 * class in value on every get, and kinds 1, 2 and all others return value cast to ComponentConfig,
 * ComponentService or ComponentFactory.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class InstanceSupplier implements InstanceProvider {
	public final int kind;
	public final Object value;

	public InstanceSupplier(int kind, Object value) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final Object get() {
		Class<?> cls;

		switch (kind) {
			case 0:
				cls = (Class<?>) value;
				try {
					Constructor<?> constructor = cls.getConstructor(new Class[0]);
					Object newInstance = constructor.newInstance(new Object[0]);
					return (ComponentFactory) newInstance;
				} catch (Exception e) {
					// A missing public no-argument constructor or an exception thrown by the
					// constructor surfaces as IllegalStateException.
					throw new IllegalStateException(e);
				}
			case 1:
				return (ComponentConfig) value;
			case 2:
				return (ComponentService) value;
			default:
				return (ComponentFactory) value;
		}
	}
}
