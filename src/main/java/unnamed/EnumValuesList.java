package unnamed;

/**
 * Unmodifiable EnumValues over an enum's values() array.
 */
public final class EnumValuesList extends vb1 implements EnumValues<Object> {
    public EnumValuesList(Object[] entries) {
        super(entries);
    }
}
