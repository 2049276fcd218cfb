/*
 * Abstract base type implementing ProtoNode, adding no members of its own.
 */
package unnamed;

public abstract class ProtoBase implements ProtoNode {
}
