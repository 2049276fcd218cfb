/*
 * Groups the submitter with the torch, exposure and zoom controls, all final and passed in by one
 * constructor, so a reader gets every control from one object.
 */
package unnamed;

/**
 * The controls a camera information surface reads.
 */
public final class ControlBundle {
    public final ControlSubmitter submitter;
    public final TorchControl torchControl;
    public final ExposureControl exposureControl;
    public final ZoomControl zoomControl;

    public ControlBundle(ControlSubmitter submitter, TorchControl torchControl, ExposureControl exposureControl, ZoomControl zoomControl) {
        this.submitter = submitter;
        this.torchControl = torchControl;
        this.exposureControl = exposureControl;
        this.zoomControl = zoomControl;
    }
}
