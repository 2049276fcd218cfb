package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The live side of a subscription, holding its listeners.
 */
public final class Connection {
    public final List<SubscriptionListener> listeners = new ArrayList<>();

    /**
     * A listener may be attached once; a second attach throws IllegalArgumentException.
     */
    public void addListener(SubscriptionListener listener) {
        if (listeners.contains(listener)) {
            throw new IllegalArgumentException("Listener already attached");
        }
        listeners.add(listener);
    }
}
