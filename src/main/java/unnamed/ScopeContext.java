package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of a scope's context (job, dispatcher, name), in the order they were combined.
 */
public final class ScopeContext {
    public final List<Object> elements = new ArrayList<>();

    public ScopeContext plus(Object element) {
        return ContextUtil.combine(this, element);
    }
}
