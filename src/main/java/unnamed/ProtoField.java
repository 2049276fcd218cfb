package unnamed;

/**
 * Marks the proto field property of a descriptor.
 */
public interface ProtoField {
}
