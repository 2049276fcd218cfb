package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The pieces of text between the splitter's separators, trimmed by the owner's CharFilter (its
 * data); the owner's index is the most pieces to give, the last one taking the rest of the text.
 */
public final class SplitIterator implements Iterator<Object> {
    private final TextSplitter splitter;
    private final CharFilter trimmer;
    private final CharSequence text;
    private int limit;
    // Where the next piece starts; -1 once the text is used up.
    private int offset;
    private String next;

    public SplitIterator(TextSplitter splitter, ComponentProvider owner, CharSequence text) {
        this.splitter = splitter;
        this.trimmer = (CharFilter) owner.data;
        this.limit = owner.index;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        while (next == null && offset != -1) {
            int start = offset;
            int end = limit == 1 ? -1 : splitter.separatorStart(text, offset);
            if (end == -1) {
                end = text.length();
                offset = -1;
            } else {
                offset = end + splitter.separator.length();
            }
            while (start < end && trimmer.matches(text.charAt(start))) {
                start++;
            }
            while (end > start && trimmer.matches(text.charAt(end - 1))) {
                end--;
            }
            if (start < end || !splitter.omitEmptyStrings) {
                next = text.subSequence(start, end).toString();
                limit--;
            }
        }
        return next != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String piece = next;
        next = null;
        return piece;
    }
}
