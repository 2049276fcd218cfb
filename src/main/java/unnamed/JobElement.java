package unnamed;

/**
 * The job of a scope, a child of parent (or a root job when parent is null).
 */
public final class JobElement {
    public final ParentJob parent;

    public JobElement(ParentJob parent) {
        this.parent = parent;
    }
}
