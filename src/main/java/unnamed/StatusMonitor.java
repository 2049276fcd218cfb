package unnamed;

/**
 * Watches the status of the cameras.
 */
public final class StatusMonitor {
}
