package unnamed;

/**
 * Marks the proto tag property of a descriptor.
 */
public interface ProtoTag {
}
