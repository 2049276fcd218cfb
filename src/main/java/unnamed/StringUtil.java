/*
 * Builds strings with the + operator; an int sits after its prefix, so concat(5, "id=", ";") gives
 * "id=5;".
 */
package unnamed;

/**
 * Joins a value with the text around it.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /**
     * A null prefix or value becomes the text "null".
     */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
