/*
 * Pairs a field's tag number with its visibility; both are final and set once.
 */
package unnamed;

/**
 * A field's tag and visibility.
 */
public final class FieldSpec {
    public final int tag;
    public final Visibility visibility;

    public FieldSpec(int tag, Visibility visibility) {
        this.tag = tag;
        this.visibility = visibility;
    }
}
