package unnamed;

import android.util.Log;

/**
 * Logs warnings under the embedding's tag.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void warn(String message) {
        Log.w("FlutterView", message);
    }
}
