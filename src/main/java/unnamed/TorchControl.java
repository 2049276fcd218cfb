/*
 * Keeps the TorchState it is built with, as a final field.
 */
package unnamed;

/**
 * Torch control.
 */
public final class TorchControl {
    public final TorchState torchState;

    public TorchControl(TorchState torchState) {
        this.torchState = torchState;
    }
}
