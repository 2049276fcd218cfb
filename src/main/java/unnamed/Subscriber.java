package unnamed;

import java.util.List;

/**
 * One who asked for a list of results; its listener gets the list or the error.
 */
public final class Subscriber {
    public interface Listener {
        void onResult(List results);

        void onError(Throwable error);
    }

    public final Listener listener;

    public Subscriber(Listener listener) {
        this.listener = listener;
    }
}
