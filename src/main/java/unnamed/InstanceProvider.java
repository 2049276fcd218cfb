package unnamed;

/**
 * Supplies an instance.
 */
public interface InstanceProvider {
    Object get();
}
