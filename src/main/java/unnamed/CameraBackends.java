package unnamed;

/**
 * The camera backends a graph may use.
 */
public final class CameraBackends {
}
