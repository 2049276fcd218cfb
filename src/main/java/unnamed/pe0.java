package unnamed;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Library internal: loads the emoji font from a font provider on the executor f (set under the
 * lock d).
 */
public final class pe0 {
    public final Context context;
    public final ProviderInfo provider;
    public final Object d = new Object();
    public Executor f;

    public pe0(Context context, ProviderInfo provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Reads the provider's font on f and hands it to the callback, or the failure.
     */
    public void a(or2 callback) {
        Executor executor;
        synchronized (d) {
            executor = f;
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
                callback.b(ByteBuffer.wrap(out.toByteArray()));
            } catch (Throwable t) {
                callback.a(t);
            }
        });
    }
}
