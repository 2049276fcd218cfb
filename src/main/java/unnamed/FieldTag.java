package unnamed;

/**
 * A field's tag and visibility.
 */
public final class FieldTag {
    public final int tag;
    public final Visibility visibility;

    public FieldTag(int tag, Visibility visibility) {
        this.tag = tag;
        this.visibility = visibility;
    }

    /** Whether a field is written. */
    public enum Visibility {
        DEFAULT
    }
}
