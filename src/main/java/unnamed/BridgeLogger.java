package unnamed;

import android.util.Log;

/**
 * Logs a bridge's failure under its tag.
 */
public final class BridgeLogger {
    public static final BridgeLogger INSTANCE = new BridgeLogger();

    private BridgeLogger() {
    }

    public void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
