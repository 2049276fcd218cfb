package unnamed;

import java.util.Set;
import java.util.TreeSet;

/**
 * One listener of a listener set: the event flags gathered since its last flush, and whether it
 * is released (a released listener gets no more events).
 */
public final class ListenerHolder {
    public final Object listener;
    public final Set<Integer> flags = new TreeSet<>();
    public boolean pendingFlush;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
