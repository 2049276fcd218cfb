package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Library internal: the shared audio-track release executor s and the count t of releases
 * pending on it, both guarded by the lock r.
 */
public final class l9 {
    public static final Object r = new Object();
    public static ExecutorService s;
    public static int t;
}
