package unnamed;

import java.nio.ByteBuffer;

/**
 * Library internal: told how loading the emoji metadata ended: failed, or loaded the font.
 */
public interface EmojiLoadCallback {
    void onFailed(Throwable error);

    void onLoaded(ByteBuffer font);
}
