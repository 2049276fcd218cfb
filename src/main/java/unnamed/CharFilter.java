package unnamed;

/**
 * Which characters the splitter trims off each piece.
 */
public interface CharFilter {
    /** Trims nothing. */
    CharFilter DEFAULT = c -> false;

    boolean matches(char c);
}
