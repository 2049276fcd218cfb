package unnamed;

/**
 * A reference to a named function of a class: its arity, owner, name and JVM signature.
 */
public abstract class NamedFunctionReference {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public NamedFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
