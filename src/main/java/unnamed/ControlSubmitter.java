/*
 * Keeps, in a final field, the request it was built with.
 */
package unnamed;

/**
 * Submits the control request.
 */
public final class ControlSubmitter {
    public final ControlRequest request;

    public ControlSubmitter(ControlRequest request) {
        this.request = request;
    }
}
