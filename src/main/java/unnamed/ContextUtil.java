package unnamed;

/**
 * Combines context elements.
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** A context of a's elements then b's; a context given as a part adds its elements. */
    public static ScopeContext combine(Object a, Object b) {
        ScopeContext context = new ScopeContext();
        for (Object part : new Object[]{a, b}) {
            if (part instanceof ScopeContext) {
                context.elements.addAll(((ScopeContext) part).elements);
            } else {
                context.elements.add(part);
            }
        }
        return context;
    }
}
