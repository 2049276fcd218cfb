package unnamed;

import java.nio.ByteBuffer;

/**
 * Library internal: told how loading the emoji metadata ended: a (failed) or b (loaded font).
 */
public interface or2 {
    void a(Throwable error);

    void b(ByteBuffer font);
}
