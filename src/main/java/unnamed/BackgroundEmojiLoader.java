package unnamed;

import android.content.Context;

/**
 * Library internal: the emoji loader's start, holding the context.
 */
public final class BackgroundEmojiLoader {
    public final Context context;

    public BackgroundEmojiLoader(Context context) {
        this.context = context;
    }
}
