package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Library internal: passes the load's end to the caller's callback, then shuts the loading
 * executor down, as nothing else runs on it.
 */
public final class l60 implements or2 {
    public final or2 callback;
    public final ThreadPoolExecutor executor;

    public l60(or2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable error) {
        try {
            callback.a(error);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void b(ByteBuffer font) {
        try {
            callback.b(font);
        } finally {
            executor.shutdown();
        }
    }
}
