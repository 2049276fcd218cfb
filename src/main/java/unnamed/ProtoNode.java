package unnamed;

/**
 * A node of a proto message tree.
 */
public interface ProtoNode {
}
