package unnamed;

/**
 * Where a graph hands its camera output.
 */
public final class CameraSink {
}
