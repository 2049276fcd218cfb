package unnamed;

import java.util.HashSet;

/**
 * A set of options; equal to any set of the same options.
 */
public final class OptionSet extends HashSet<Object> {
    public static OptionSet copyOf(OptionSet options) {
        OptionSet copy = new OptionSet();
        copy.addAll(options);
        return copy;
    }
}
