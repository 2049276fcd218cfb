package unnamed;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Library internal: loads the emoji font from a font provider on the executor (set under the
 * lock).
 */
public final class FontMetadataLoader {
    public final Context context;
    public final ProviderInfo provider;
    public final Object lock = new Object();
    public Executor executor;

    public FontMetadataLoader(Context context, ProviderInfo provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Reads the provider's font on the executor and hands it to the callback, or the failure.
     */
    public void load(EmojiLoadCallback callback) {
        Executor executor;
        synchronized (lock) {
            executor = this.executor;
        }
        executor.execute(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(
                    new Uri.Builder().scheme("content").authority(provider.authority).build())) {
                if (in == null) {
                    throw new IllegalStateException("Font provider returned no font");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                callback.onLoaded(ByteBuffer.wrap(out.toByteArray()));
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
