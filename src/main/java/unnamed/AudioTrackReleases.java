package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Library internal: the shared audio-track release executor and the count of releases pending on
 * it, both guarded by the release executor lock.
 */
public final class AudioTrackReleases {
    public static final Object releaseExecutorLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;
}
