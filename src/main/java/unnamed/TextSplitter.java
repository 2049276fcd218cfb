package unnamed;

/**
 * Splits on a fixed, non-empty separator, leaving out empty pieces when asked.
 */
public final class TextSplitter {
    public final String separator;
    public final boolean omitEmptyStrings;

    public TextSplitter(String separator, boolean omitEmptyStrings) {
        this.separator = separator;
        this.omitEmptyStrings = omitEmptyStrings;
    }

    /** Where the next separator starts at or after from, or -1. */
    public int separatorStart(CharSequence text, int from) {
        return text.toString().indexOf(separator, from);
    }
}
