/*
 * Holds what opening a graph's camera needs: a provider for the pipe, the threads, the camera id
 * and the parent job, all set once.
 */
package unnamed;

/**
 * Opens the graph's camera through the pipe.
 */
public final class CameraOpener {
    public final Provider pipeProvider;
    public final Threads threads;
    public final String cameraId;
    public final ParentJob parentJob;

    public CameraOpener(Provider pipeProvider, Threads threads, String cameraId, ParentJob parentJob) {
        this.pipeProvider = pipeProvider;
        this.threads = threads;
        this.cameraId = cameraId;
        this.parentJob = parentJob;
    }
}
