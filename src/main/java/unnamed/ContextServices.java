/*
 * Wraps one Android Context, reachable through the shared FACTORY.
 */
package unnamed;

import android.content.Context;

/**
 * The system services of a context.
 */
public final class ContextServices {
    public static final Factory FACTORY = new Factory();
    public final Context context;

    public ContextServices(Context context) {
        this.context = context;
    }

    public static final class Factory {
        /**
         * Builds a new wrapper on every call; nothing is cached.
         */
        public ContextServices from(Context context) {
            return new ContextServices(context);
        }
    }
}
